// Stand-in for the EasingInterpolator library's Ease (not served here): only the curve ShineButton uses.
package com.daasuu.ei;

public enum Ease {
    QUART_OUT
}
