/*
 * Shows a vertical list of fake-call entries fetched from a server with a POST request. When the
 * view is created, it loads at once if AdManager reports a network. Otherwise it shows the no-data
 * view and registers NetworkChangeReceiver, which starts the load once a connection appears and is
 * unregistered in onDestroyView. A successful reply is parsed into fackcallLists and bound to a
 * FakeCallAdapter, and a failed request or unreadable reply goes to FakeCallErrorListener. Both
 * paths hide the loading overlay kept in a static field of MainActivity.
 */
package app.evtelin.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;
import com.lannenix.prank.dog.call.simulator.ModelClass.FakecallList;
import com.lannenix.prank.dog.call.simulator.R;

import app.ads3.AdManager;
import app.ui.FakeCallAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FakeCallFragment extends Fragment {

    public RecyclerView recyclerView;
    public RelativeLayout noDataLayout;
    public TextView retryButton;

    /**
     * Each successful response refills this list.
     */
    public ArrayList<FakecallList> fackcallLists = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fack_call, container, false);

        return view;
    }

    /**
     * The receiver sets these to true when a broadcast finds a Wi-Fi or mobile network; nothing
     * here sets them back to false, so once true they stay true for the fragment's life.
     */
    public boolean wifiConnected = false;
    public boolean mobileConnected = false;

    public NetworkChangeReceiver receiver;

    public final class NetworkChangeReceiver extends BroadcastReceiver {
        public boolean firstReceive = true;

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (firstReceive) {
                firstReceive = false;
            }

            // Either broadcast makes the receiver re-read the active network; a null network
            // leaves both flags unchanged.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    wifiConnected = true;
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    mobileConnected = true;
                }
            }

            if (wifiConnected || mobileConnected) {
                ConnectivityManager cm2 = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm2.getActiveNetworkInfo();
                // The flags alone don't start a load; the active network must also be connected or
                // connecting right now. Each broadcast that passes this check starts another load.
                boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
                if (isConnected) {

                    noDataLayout.setVisibility(View.GONE);

                    loadFakeCalls();
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recycler_fackcall);
        noDataLayout = view.findViewById(R.id.nodatafound);
        retryButton = view.findViewById(R.id.retry_btn);

        // The receiver is registered only on the offline path, so it stays null when the first
        // load starts right away.
        if (AdManager.isNetworkAvailable(getActivity())) {
            loadFakeCalls();
        } else {

            noDataLayout.setVisibility(View.VISIBLE);

            // Reload once the device gets a network connection.
            try {
                receiver = new NetworkChangeReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                getActivity().registerReceiver(receiver, filter);
            } catch (Exception e) {

            }

        }

        // The retry button only shows a toast asking for an internet connection; it doesn't start
        // a load.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), getResources().getString(R.string.please_Connect_Your_Internet), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The receiver registered while offline lives only as long as this view.
        if (receiver != null) {
            // Nulling the field stops a later onDestroyView from unregistering the same receiver
            // again, which would throw IllegalArgumentException.
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public final void loadFakeCalls() {
        // A new request queue is created for every load and stopped once its request is done.
        RequestQueue queue = Volley.newRequestQueue(getActivity());

        // Volley delivers the reply on the main thread, so this listener can change views
        // directly.
        FakeCallRequest fakeCallRequest = new FakeCallRequest (new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    // Expects {"data":[{"id","cat_name","thumb","video"}, ...]}. Thumb and video
                    // are paths appended to a fixed base address. A missing key throws
                    // JSONException and stops parsing. The list is not shown; the error listener
                    // shows the no-data view instead.
                    JSONObject obj = new JSONObject(response);
                    JSONArray jsonArray = obj.getJSONArray("data");
                    // The list is cleared only after the data array is found, so a reply without
                    // data keeps the old entries, and entries parsed before a failing one stay in
                    // the list.
                    fackcallLists.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);

                        FakecallList fakecallList = new FakecallList();

                        fakecallList.id = object.getString("id");
                        fakecallList.cat_name = object.getString("cat_name");

                        // For example, a thumb of /img/1.jpg becomes the fixed base address
                        // followed by /img/1.jpg; no separator is added, so the server's path has
                        // to begin with one.
                        fakecallList.thumb = "https://content-server.example/dog_translator"+object.getString("thumb");
                        fakecallList.video = "https://content-server.example/dog_translator"+object.getString("video");

                        fackcallLists.add(fakecallList);

                    }
                    setupRecyclerView();

                } catch (JSONException e) {
                    e.printStackTrace();
                    e.getMessage();
                    // A parse failure is wrapped in a ParseError and sent to the same error
                    // listener, so on screen it looks the same as a network error.
                    new FakeCallErrorListener(FakeCallFragment.this).onErrorResponse(new ParseError(e));
                }
            }
        }, new FakeCallErrorListener(FakeCallFragment.this));
        // Stopping the queue once its single request finishes ends the worker threads that
        // newRequestQueue started for this load.
        queue.addRequestFinishedListener(finished -> queue.stop());
        queue.add(fakeCallRequest);

    }

    public void setupRecyclerView() {
        // A new vertical layout manager and a new adapter are set on every successful reply,
        // replacing any earlier ones.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        FakeCallAdapter fakeCallAdapter = new FakeCallAdapter(getActivity(), fackcallLists);
        recyclerView.setAdapter(fakeCallAdapter);

        // The activity's shared loading overlay is hidden only after the list is bound.
        MainActivity.loadingLayout.setVisibility(View.GONE);

    }
}
