/*
 * Carries an event payload of type T together with an int code and a String flag. Instances have
 * no setters, so the values are fixed at construction, either directly or through Builder.
 */
package com.ym.yimai.bean;

public class EventMessage<T> {
    private int code;
    private String flag;
    private T event;

    public EventMessage(int code, String flag, T event) {
        this.code = code;
        this.flag = flag;
        this.event = event;
    }


    public int getCode() {
        return code;
    }


    public T getEvent() {
        return event;
    }


    public String getFlag() {
        return flag;
    }

    /**
     * Fields start at 0 and null, so create() passes along any value that was never set. Each
     * setter returns this builder so calls can be chained.
     */
    public static class Builder<T> {
        private int code;
        private String flag;
        private T event;

        public EventMessage create() {
            return new EventMessage(code, flag, event);
        }

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setEvent(T event) {
            this.event = event;
            return this;
        }

        public Builder setFlag(String flag) {
            this.flag = flag;
            return this;
        }


    }
}
