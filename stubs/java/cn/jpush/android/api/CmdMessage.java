/*
 * Stand-in for JPush (cn.jpush.*), which no registry serves: the result of an SDK command. This
 * stand-in runs no commands, so none is ever made; the adapter only logs it.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class CmdMessage implements Serializable {
}
