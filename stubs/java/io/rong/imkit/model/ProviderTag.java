/*
 * Stand-in for RongCloud IMKit (io.rong.*), which no registry serves: names the content class a
 * message provider draws, and how the conversation screen places its rows.
 */
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {

    Class<? extends MessageContent> messageContent();

    /** Show the sender's portrait beside the row. */
    boolean showPortrait() default true;

    /** Center the row, without portrait, as for notices. */
    boolean centerInHorizontal() default false;

    /** No read receipts here: kept for the providers that declare it. */
    boolean showReadState() default false;
}
