package com.ym.yimai.activity;

import com.ym.yimai.bean.ScheduleChoiceBean;

import j$.util.Comparator$_CC;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Singleton comparator for ScheduleChoiceBean items; all ordering comes from
 * ViewInviteScheduleActivity.access$6200.
 */
public final class ScheduleChoiceComparator implements Comparator {
   public static final ScheduleChoiceComparator instance;

   private ScheduleChoiceComparator() {
   }

   /**
    * These defaults route to the j$ Comparator$_CC helpers, so the reversed and chained forms keep
    * working where the platform Comparator lacks them.
    */
   public final Comparator reversed() {
      return Comparator$_CC.$default$reversed(this);
   }

   public Comparator thenComparing(Function function) {
      return Comparator$_CC.$default$thenComparing(this, function);
   }

   public Comparator thenComparing(Function function, Comparator comparator) {
      return Comparator$_CC.$default$thenComparing(this, function, comparator);
   }

   public Comparator thenComparing(Comparator comparator) {
      return Comparator$_CC.$default$thenComparing(this, comparator);
   }

   public Comparator thenComparingDouble(ToDoubleFunction function) {
      return Comparator$_CC.$default$thenComparingDouble(this, function);
   }

   public Comparator thenComparingInt(ToIntFunction function) {
      return Comparator$_CC.$default$thenComparingInt(this, function);
   }

   public Comparator thenComparingLong(ToLongFunction function) {
      return Comparator$_CC.$default$thenComparingLong(this, function);
   }

   static {
      ScheduleChoiceComparator comparator = new ScheduleChoiceComparator();
      instance = comparator;
   }

   /**
    * Both arguments must be ScheduleChoiceBean; any other type throws ClassCastException.
    */
   public int compare(Object first, Object second) {
      int result = ViewInviteScheduleActivity.access$6200((ScheduleChoiceBean)first, (ScheduleChoiceBean)second);
      return result;
   }
}
