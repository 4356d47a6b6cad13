/*
 * Stand-in for RongCloud Push (io.rong.push.*), which no registry serves: the push settings. The
 * app builds the default one; there are no third-party channels to configure here.
 */
package io.rong.push.pushconfig;

public class PushConfig {

    private PushConfig() {
    }

    public static class Builder {
        public PushConfig build() {
            return new PushConfig();
        }
    }
}
