package com.ym.yimai.bean;

import java.io.Serializable;

/**
 * An entry of the performing experience on a personal page.
 */
public class PerformExperienceBean implements Serializable {
}
