package com.ym.yimai.activity;

import com.ym.yimai.bean.ScheduleChoiceBean;

import java.util.Comparator;

/**
 * Singleton comparator for ScheduleChoiceBean items: by year, month, then day, as
 * ViewInviteScheduleActivity sorts its picked dates.
 */
public final class ScheduleChoiceComparator implements Comparator<ScheduleChoiceBean> {
   public static final ScheduleChoiceComparator instance;

   private ScheduleChoiceComparator() {
   }

   static {
      ScheduleChoiceComparator comparator = new ScheduleChoiceComparator();
      instance = comparator;
   }

   public int compare(ScheduleChoiceBean first, ScheduleChoiceBean second) {
      int result = first.compareTo(second);
      return result;
   }
}
