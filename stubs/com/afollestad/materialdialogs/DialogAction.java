package com.afollestad.materialdialogs;

/**
 * Stand-in (stubs/) for the dialog library's button names; the app uses the positive one.
 */
public enum DialogAction {
    /**
     * Only POSITIVE exists here; the library's enum also has NEUTRAL and NEGATIVE.
     */
    POSITIVE
}
