package com.zentavan.telugudictionary.customads;

import k.s;

public class AdClient {
    /**
     * Read each time createAdService runs, so it has to be assigned before that call.
     */
    public static String baseUrl = "";

    static AdService createAdService() {
        i.l0.a interceptor = new i.l0.a();
        interceptor.a(i.l0.a.a_2.NONE);
        s.b builder = new s.b();
        builder.a(k.v.a.a.a());
        builder.a(baseUrl);
        s retrofit = builder.a();
        return retrofit.a(AdService.class);
    }
}
