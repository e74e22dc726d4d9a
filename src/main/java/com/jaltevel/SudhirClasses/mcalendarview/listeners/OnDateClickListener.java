/*
 * Defines the callback for a clicked calendar date, given the view and its DateData; the static
 * instance field holds one shared listener.
 */
package com.jaltevel.SudhirClasses.mcalendarview.listeners;

import android.view.View;

import com.jaltevel.SudhirClasses.mcalendarview.vo.DateData;

public abstract class OnDateClickListener {

    public static OnDateClickListener instance;

    public abstract void onDateClick(View v, DateData date);

}
