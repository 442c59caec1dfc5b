/*
 * Declares an empty activity that takes all of its behavior from BaseActivity.
 */
package com.lanterix.optimal.launcher;

import ui.BaseActivity;

public final class FH extends BaseActivity {}
