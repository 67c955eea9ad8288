/*
 * Shows house ads and manages the ad settings cached in AdPrefs under the sponsor key.
 * fetchAdsFromServer checks connectivity, posts the package name and publisher id through
 * AdService, and on a usable reply stores the raw JSON and calls loadOffer; on failure it clears
 * the value and falls back to loadAdConfig, which writes built-in network settings only when the
 * stored value is the "0" default. loadNativeAd and loadSingleAd later read that same cached
 * string, parse it into AdResponse with Gson and swap a grid of offers or a single offer into a
 * caller's container. AdPrefs.init must have run first, because every path reads or writes through
 * it.
 */
package com.zentavan.telugudictionary.customads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zentavan.telugudictionary.R;
import com.zentavan.telugudictionary.utils.Constants;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AdLoader2 {
    /**
     * Sent as publisher_id in every settings request.
     */
    public static String publisherId = "35";

    /**
     * Replaces the container's children with a grid of every cached offer; context must be an
     * Activity because its inflater is used, and a failed cast is caught so nothing changes.
     */
    public static void loadNativeAd(Context context, ViewGroup viewGroup) {

        Log.d("CUSTOMADS", "::loadNativeAds");


        // With nothing stored this is "0", which is not a JSON object, so the status check throws
        // and is logged, and the later Gson parse fails too, so no ad is shown.
        String sponsorValue = AdPrefs.getStringValue(AdPrefs.sponsorValueKey);
        Log.d("CUSTOMADS", "::OFFER" + sponsorValue);

        // Stop when the stored response reports status 0
        try {
            JSONObject jsonObject = new JSONObject(sponsorValue);
            String status = jsonObject.getString("status");
            if (status.equals("0")) return;
        } catch (JSONException e) {
            // Unparsable or status-less values are only logged here; the non-empty check and the
            // parse below decide the outcome.
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(sponsorValue)) {
            try {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                @SuppressLint("InflateParams") View adsLayout = inflater.inflate(R.layout.custom_banner_ads, null);
                Gson gson = new Gson();
                AdResponse adResponse = gson.fromJson(sponsorValue, AdResponse.class);
                List<AdResponse.Offer> offers = adResponse.getData().getAds();
                RecyclerView grid = adsLayout.findViewById(R.id.ads_grid);
                // 110 dp in pixels, e.g. density 2.0 gives 220 px per column, which the layout
                // manager divides the grid width by.
                int columnWidth = (int) (110 * context.getResources().getDisplayMetrics().density);
                grid.setLayoutManager(new AutoFitGridLayoutManager(context, columnWidth));
                grid.setAdapter(new OfferAdapter(offers));
                // Old views go only after the new layout is fully built, so any earlier failure
                // leaves the container as it was.
                viewGroup.removeAllViews();
                viewGroup.addView(adsLayout);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Returns true as soon as the name held in iface contains tun, ppp or pptp; iface is only
     * updated from interfaces that are up. No match, or a SocketException while listing, gives
     * false.
     */
    public static boolean isVpnActive() {
        try {

            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            String iface = "";
            for (NetworkInterface intf : interfaces) {
                if (intf.isUp())
                    iface = intf.getName();
                if (!iface.contains("tun") && !iface.contains("ppp") && !iface.contains("pptp")) {
                    continue;
                }
                return true;
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Refuses the network and shows the no-internet dialog both when a connection exists alongside
     * a VPN-like interface and when there is no connection at all.
     */
    public static boolean isNetworkAllowed(Context context) {
        if (hasNetworkConnection(context) && isVpnActive()) {
            showNoInternetDialog(context);
            return false;
        } else if (!hasNetworkConnection(context)) {
            showNoInternetDialog(context);
            return false;
        }
        return true;
    }


    /**
     * A cached JSON object with status "1" goes to loadOffer and returns; the exact string "0",
     * the AdPrefs default when nothing was stored, makes it write the built-in settings below. Any
     * other value, including an empty one or JSON with another status, changes nothing.
     */
    public static void loadAdConfig() {
        String sponsorValue = AdPrefs.getStringValue(AdPrefs.sponsorValueKey);
        try {

            try {
                JSONObject jsonObject = new JSONObject(sponsorValue);
                String status = jsonObject.getString("status");
                if (status.equals("1")) {
                    loadOffer();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        if (!TextUtils.isEmpty(sponsorValue)) {

            if (sponsorValue.equals("0")) {
                Log.d("data", "Entry");
                // Read back through AdPrefs.getFlag, which also answers true for keys never saved.
                AdPrefs.saveBoolean(AdPrefs.admobStatusKey, true);
                AdPrefs.saveBoolean(AdPrefs.fbStatusKey, true);
                AdPrefs.saveBoolean(AdPrefs.inmobiStatusKey, true);
                AdPrefs.saveString(AdPrefs.admobNativeInterKey, "ca-app-pub-3940256099942544/2247696110");
                AdPrefs.saveString(AdPrefs.admobInterstitialIdKey, "YOUR_ADMOB_AD_UNIT_ID_A");
                AdPrefs.saveString(AdPrefs.admobBannerIdKey, "YOUR_ADMOB_AD_UNIT_ID_B");
                AdPrefs.saveString(AdPrefs.admobRewardedIdKey, "YOUR_ADMOB_AD_UNIT_ID_C");
                AdPrefs.saveString(AdPrefs.admobNativeIdKey, "YOUR_ADMOB_AD_UNIT_ID_C");
                AdPrefs.saveString(AdPrefs.admobNativeBannerKey, "ca-app-pub-3940256099942544/2247696110");

                // These IDs come from Constants; the native and native-inter keys both get
                // fb_native_id.
                AdPrefs.saveString(AdPrefs.fbInterstitialIdKey, Constants.fb_interstial_id);
                AdPrefs.saveString(AdPrefs.fbIdKey, Constants.fb_rectangle_banner);
                AdPrefs.saveString(AdPrefs.fbBannerIdKey, Constants.fb_banner_id);
                AdPrefs.saveString(AdPrefs.fbRectBannerKey, Constants.fb_rect_banner);
                AdPrefs.saveString(AdPrefs.fbBannerNativeIdKey, Constants.FB_BANNER_NATIVE_ID);
                AdPrefs.saveString(AdPrefs.fbNativeIdKey, Constants.fb_native_id);
                AdPrefs.saveString(AdPrefs.fbNativeInterKey, Constants.fb_native_id);
                // Literal keys here and below bypass AdPrefs constants, so readers must use the
                // same strings.
                AdPrefs.saveString("APPNEXT_AD_ID", "YOUR_APPNEXT_ID");
                // string
                AdPrefs.saveString(AdPrefs.moreAppKey, "https://play.google.com/store/apps/developer?id=ExampleDeveloper");
                AdPrefs.saveString(AdPrefs.appVersionKey, "7");
                AdPrefs.saveString(AdPrefs.privacyPolicyKey, "https://privacy-policy.example/");
                // boolean
                AdPrefs.saveBoolean("EXIT_STATUS", true);
                AdPrefs.saveBoolean("FORCE_UPDATE", true);
                AdPrefs.saveString(AdPrefs.appLinkKey, "https://play.google.com/store/apps/details?id=com.zentavan.telugudictionary");
            }
        }

    }

    /**
     * Same flow as loadNativeAd but binds only the first cached offer; an empty offer list makes
     * get(0) throw, which is caught and leaves the container unchanged.
     */
    public static void loadSingleAd(Context context, ViewGroup viewGroup) {

        Log.d("CUSTOMADS", "::loadNativeAds");
        String sponsorValue = AdPrefs.getStringValue(AdPrefs.sponsorValueKey);
        Log.d("CUSTOMADS", "::loadNativeAds" + sponsorValue);

        sponsorValue = AdPrefs.getStringValue(AdPrefs.sponsorValueKey);
        Log.d("CUSTOMADS", "::OFFER" + sponsorValue);

        // Stop when the stored response reports status 0
        try {
            JSONObject jsonObject = new JSONObject(sponsorValue);
            String status = jsonObject.getString("status");
            if (status.equals("0")) return;
        } catch (JSONException e) {
            e.printStackTrace();
        }


        if (!TextUtils.isEmpty(sponsorValue)) {
            try {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                @SuppressLint("InflateParams") View adsLayout = inflater.inflate(R.layout.custom_single_ads, null);
                Gson gson = new Gson();
                AdResponse adResponse = gson.fromJson(sponsorValue, AdResponse.class);
                List<AdResponse.Offer> offers = adResponse.getData().getAds();
                bindOffer(adsLayout, offers.get(0));
                viewGroup.removeAllViews();
                viewGroup.addView(adsLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the offer's app name; a tap opens its store link.
     */
    static void bindOffer(View view, final AdResponse.Offer offer) {
        ((TextView) view.findViewById(R.id.ad_app_name)).setText(offer.getAppName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the clicked view's own context, so the same binding serves grid rows and
                // the single-ad layout.
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(offer.getAppLink())));
            }
        });
    }

    /**
     * Keeps the list reference it is given rather than a copy; each row inflates custom_ad_item
     * and is filled by bindOffer.
     */
    static class OfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<AdResponse.Offer> offers;

        OfferAdapter(List<AdResponse.Offer> offers) {
            this.offers = offers;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass;
            // attachToRoot is false because RecyclerView adds the row itself.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_ad_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindOffer(holder.itemView, offers.get(position));
        }

        @Override
        public int getItemCount() {
            return offers.size();
        }
    }


    /**
     * True when any network ConnectivityManager reports is CONNECTED; a missing service or null
     * array gives false.
     */
    public static boolean hasNetworkConnection(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfos = cm.getAllNetworkInfo();
            if (netInfos != null) {
                for (int i = 0; i < netInfos.length; i++)
                    if (netInfos[i].getState() == NetworkInfo.State.CONNECTED)
                        return true;
            }
        }
        return false;
    }

    /**
     * Returns early on status "0"; otherwise parses the value only to log its ad count. Gson
     * errors and a missing data object escape this method, and both callers here wrap it in try
     * blocks.
     */
    public static void loadOffer() {
        Log.d("CUSTOMADS", "::OFFER");
        String sponsorValue = AdPrefs.getStringValue(AdPrefs.sponsorValueKey);
        Log.d("CUSTOMADS", "::OFFER" + sponsorValue);

        try {
            JSONObject jsonObject = new JSONObject(sponsorValue);
            String status = jsonObject.getString("status");
            if (status.equals("0")) return;
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Gson gson = new Gson();
        AdResponse adResponse = gson.fromJson(sponsorValue, AdResponse.class);
        AdResponse.AdData data = adResponse.getData();


        Log.d("CUSTOMADS", AdPrefs.appIdKey + "::" + data.getAdCount() + " offers cached");
    }

    /**
     * Sends nothing when isNetworkAllowed fails; the call is enqueued asynchronously, so this
     * returns before any reply.
     */
    public static void fetchAdsFromServer(final Context context) {
        try {


            Log.d("APICALL", "API CALL SUCCESSFULLY");

            if (isNetworkAllowed(context)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("package", "com.zentavan.telugudictionary");
                jsonObject.put("publisher_id", publisherId);
                // For example {"package":"com.zentavan.telugudictionary","publisher_id":"35"} with
                // the default publisher id.
                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString()
                );

                // create our api service and set our api request data
                AdService api = AdClient.createAdService();
                // A new Retrofit instance is built from AdClient.baseUrl on every fetch.
                Call<JsonElement> call = api.fetchAdSettings(body);
                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {

                        // The cleared value is neither JSON nor "0", so loadAdConfig writes
                        // nothing.
                        Log.d("response", "" + t.getLocalizedMessage());
                        AdPrefs.saveString(AdPrefs.sponsorValueKey, "");
                        AdLoader2.loadAdConfig();


                    }

                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        try {

                            Log.d("APICALL", "::" + response.body().toString());

                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            String status = jsonObject.getString("status");
                            // A status "0" reply is dropped, leaving the previous cache untouched.
                            if (status.equals("0")) return;
                            AdPrefs.saveString(AdPrefs.sponsorValueKey, response.body().toString());
                            AdLoader2.loadOffer();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            try {
                                AdPrefs.saveString(AdPrefs.sponsorValueKey, response.body().toString());
                                AdLoader2.loadOffer();

                            } catch (Exception e) {
                                e.printStackTrace();
                                AdPrefs.saveString(AdPrefs.sponsorValueKey, "");
                                AdLoader2.loadAdConfig();
                            }

                        }
                    }
                });

                Log.e("request", jsonObject.toString());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Title-less and non-cancelable, so back presses and outside taps do not close it; only the
     * close icon, cancel and update buttons dismiss it. The layout must contain all three IDs or
     * the listener setup throws.
     */
    public static void showNoInternetDialog(final Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_no_internet_found_dialog);
        Log.e("DAILOG", "INTERNET CONNECTION");

        final Button cancel;
        final Button update;

        update = dialog.findViewById(R.id.update_bttn);
        cancel = dialog.findViewById(R.id.cancel_button);

        ImageView closeIcon = dialog.findViewById(R.id.close_img);

        closeIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismisses first, then re-checks; a failed re-check shows another dialog through
                // isNetworkAllowed and opens the wireless settings screen.
                dialog.dismiss();
                if (!isNetworkAllowed(context)) {
                    context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));

                }


            }
        });


        dialog.show();
    }
}
