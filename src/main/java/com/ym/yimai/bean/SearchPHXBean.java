/*
 * Holds one group of search conditions: its name, the name of the current choice and the ranges to
 * pick from. Each ChildBean range carries a data type, an id, a name, min and max bounds and a
 * choice flag.
 */
package com.ym.yimai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of search conditions (age, height, pay, time) with the choice made.
 */
public class SearchPHXBean implements Serializable {

    private String name;
    /**
     * choiceName is stored apart from the children's choice flags, and nothing here keeps it equal
     * to the name of the picked child.
     */
    private String choiceName;
    private List<ChildBean> childBeans;

    public String getName() {
        return name;
    }

    public String getChoiceName() {
        return choiceName;
    }

    public List<ChildBean> getChildBeans() {
        return childBeans;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChoiceName(String choiceName) {
        this.choiceName = choiceName;
    }

    public void setChildBeans(List<ChildBean> childBeans) {
        this.childBeans = childBeans;
    }

    /**
     * A range of a search condition.
     */
    public static class ChildBean implements Serializable {

        private int dataType;
        private int id;
        private String name;
        /**
         * Bounds are ints stored as given, with no check that min is not above max.
         */
        private int min;
        private int max;
        private boolean choice;

        /**
         * Empty constructor leaves the ints at 0, name null and choice false until setters fill
         * them.
         */
        public ChildBean() {
        }

        public ChildBean(int dataType, int id, String name, int min, int max, boolean choice) {
            this.dataType = dataType;
            this.id = id;
            this.name = name;
            this.min = min;
            this.max = max;
            this.choice = choice;
        }

        public String getName() {
            return name;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }
    }
}
