/*
 * Stand-in for RongCloud IMLib (io.rong.*), which no registry serves. The tag names a message
 * content type; the in-memory IM (RongIMClient) uses it as the object name that conversations
 * report and that a received message is decoded by.
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Object name and storage flag of a message content class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {

    String value();

    int flag() default 0;
}
