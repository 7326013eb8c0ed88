/*
 * Holds a process-wide static list of activities; nothing in this class adds or removes entries.
 */
package com.king.photo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开过的界面列表
 */
public class ActivityList {

    public static List<Activity> activities = new ArrayList<Activity>();
}
