/*
 * Stand-in for RongCloud IMKit (io.rong.*), which no registry serves: a tab of the emoticon
 * panel. The stand-in's input has no emoticon panel, so no tab is made.
 */
package io.rong.imkit.emoticon;

public interface IEmoticonTab {
}
