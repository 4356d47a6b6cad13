/*
 * Stand-in for RongCloud IMKit (io.rong.*), which no registry serves: a kit screen set up by a
 * rong:// uri, whether the uri comes before or after its view.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public abstract class UriFragment extends Fragment {

    private Uri uri;

    public void setUri(Uri uri) {
        this.uri = uri;
        if (getView() != null) {
            initFragment(uri);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (uri != null) {
            initFragment(uri);
        }
    }

    protected abstract void initFragment(Uri uri);
}
