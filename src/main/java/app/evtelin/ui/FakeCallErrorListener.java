package app.evtelin.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;

/**
 * A failed request, or a reply that can't be read, hides the loading overlay and shows the
 * no-data view.
 */
public final class FakeCallErrorListener implements Response.ErrorListener {
    public final FakeCallFragment fragment;

    public FakeCallErrorListener(FakeCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        fragment.noDataLayout.setVisibility(View.VISIBLE);
        MainActivity.loadingLayout.setVisibility(View.GONE);
    }
}
