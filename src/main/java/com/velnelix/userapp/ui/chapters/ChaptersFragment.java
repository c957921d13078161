/*
 * Shows the chapters of a semester and subject as a grid of cards and opens the tapped chapter in
 * a web view screen. onCreateView reads the arguments, builds the grid on a list it shares with
 * the adapter, then posts a form request to the API. The reply fills that list together with three
 * parallel arrays of titles, paths and links, all indexed by card position. A tap passes that
 * card's path and link to WebViewFragment as arguments. When the view goes away, pending requests
 * are cancelled and the queue is stopped.
 */
package com.velnelix.userapp.ui.chapters;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velnelix.userapp.Config;
import com.velnelix.userapp.R;
import com.velnelix.userapp.ui.home.HomeFragment;
import com.velnelix.userapp.ui.webview.WebViewFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChaptersFragment extends Fragment implements AllChaptersAdapter.ChaptersListeneres{
    /**
     * Both stay null if no arguments bundle was set, and become "" if the bundle lacks the key;
     * either way they are posted as form fields.
     */
    private String sem,subject;
    private ArrayList<AllChaptersModel> allChaptersModels = new ArrayList<>();
    private AllChaptersAdapter adapter;
    private String Nos[];
    private AllChaptersModel allChaptersModelData;
    private RecyclerView recyclerView;
    private String[] chapters;
    private String[] paths;
    private String[] links;
    private String status,error;
    private Config config = new Config();
    /**
     * Becomes true once any row arrives with status "0" and stays true afterwards.
     */
    private boolean haveData = false;
    private RequestQueue requestQueue;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chapters, container,false);

        Bundle bundle = getArguments();
        if (bundle != null)
        {
            sem = bundle.getString("sem","");
            subject = bundle.getString("subject","");
        }

        recyclerView = view.findViewById(R.id.recyclerView);

        GridLayoutManager gridLayoutManager = null;
        // Portrait gives two columns and landscape gives four.
        if(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            gridLayoutManager = new GridLayoutManager(getContext(),2);
        }
        else
        {
            gridLayoutManager = new GridLayoutManager(getContext(),4);
        }

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list field outlives the view while the fragment sits on the back stack, so clearing
        // it stops a new fetch from adding duplicate cards and keeps card indices starting at 0.
        allChaptersModels.clear();
        adapter =new AllChaptersAdapter(getActivity(),allChaptersModels,this);
        recyclerView.setAdapter(adapter);
        fetchChapters();

        return view;
    }
    private boolean fetchChapters(){

        // The dialog blocks input until the reply arrives; the success, parse-failure and
        // network-failure paths each dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(getContext(), R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Wait while Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, config.apiUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject root = new JSONObject(response);
                    JSONArray jsonArray = root.getJSONArray(config.requestName);

                    // The arrays are sized to all rows, but only status "0" rows fill them. For
                    // example, rows with statuses 1, 0, 0 give length 3, the two cards fill slots
                    // 0 and 1, and slot 2 stays null.
                    paths = new String[jsonArray.length()];
                    chapters = new String[jsonArray.length()];
                    links = new String[jsonArray.length()];

                    for(int i = 0; i< jsonArray.length(); i++)
                    {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        status = jsonObject.getString("status");
                        // Each row is checked on its own, so several rows can each raise a toast:
                        // "1" shows the server's error text, "0" adds a card, and any other value
                        // shows a generic message.
                        if (status.equals("1")){
                            error = jsonObject.getString("error");

                            Toast.makeText(getContext(),error,Toast.LENGTH_LONG).show();
                        }
                        else if (status.equals("0")) {
                            haveData = true;
                            // Indexed by card, as onChaptersClick reads them.
                            int card = allChaptersModels.size();
                            chapters[card] = jsonObject.getString("chapter");
                            paths[card] = jsonObject.getString("path");
                            links[card] = jsonObject.getString("link");
                            allChaptersModelData = new AllChaptersModel(""+ chapters[card]);
                            allChaptersModels.add(allChaptersModelData);

                        }
                        else {
                            Toast.makeText(getContext(),config.someProblem,Toast.LENGTH_LONG).show();
                        }
                    }

                    // A single refresh after all rows are read redraws every new card at once.
                    adapter.notifyDataSetChanged();
                    progressDialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    // Any malformed reply, such as a missing key or a row without "status", ends
                    // here.
                    Toast.makeText(getContext(),config.volleyErrorCatch,Toast.LENGTH_LONG).show();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // Reached on network or HTTP failures, not on replies with status "1".
                Toast.makeText(getContext(),config.noConnection,Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these pairs as a form-encoded POST body.
                Map<String, String> params = new HashMap<>();

                params.put("funname", config.chapterFunction);
                // Taken from HomeFragment's static field at send time, so it reflects whatever
                // that screen last stored there.
                params.put("class_id", "" + HomeFragment.clickedpos);
                params.put("subject", subject);
                params.put("sem", sem);

                return params;
            }
        };


        // Each fetch creates its own queue; requireContext throws if the fragment is not attached.
        requestQueue = Volley.newRequestQueue(Objects.requireNonNull(requireContext()));
        requestQueue.add(stringRequest);

        // The request runs asynchronously, so this returns haveData as it stood before this reply
        // arrives; onCreateView ignores the result.
        return haveData;
    }

    // Drops a reply that has not come yet, as the screen is gone, and ends the queue's threads.
    // onCreateView fetches again.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }

    /**
     * Replaces the list with twelve cards titled "1" to "12" and keeps the same labels in Nos; i
     * always equals j - 1.
     */
    private void rawChapters() {
        allChaptersModels.clear();
        Nos = new String[12];
        int i=0;
        for(int j = 1; j <= 12; j++)
        {
            Nos[i] = ""+ j;
            allChaptersModelData = new AllChaptersModel(""+j);
            allChaptersModels.add(allChaptersModelData);
            i++;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onChaptersClick(int position) {
        Bundle bundle = new Bundle();

        // position matches the paths and links slots because rows were stored by card index rather
        // than by row index.
        bundle.putString("url",paths[position]);
        bundle.putString("link",links[position]);

        WebViewFragment  webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(bundle);
        replaceFragment(webViewFragment);
    }

    /**
     * Shows a fragment by its class name. If an entry with that name is already on the back stack,
     * it pops back to that entry, and the new fragment and its arguments are not used. Otherwise,
     * if no fragment has that tag, it replaces the nav host's content and records the change under
     * the same name.
     */
    private void replaceFragment(Fragment fragment){
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        // Flag 0 pops only the entries above the named one and keeps the named entry itself.
        boolean fragmentPopped = manager.popBackStackImmediate (backStateName, 0);

        if (!fragmentPopped && manager.findFragmentByTag(backStateName) == null){
            //fragment not in back stack, create it.
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.nav_host_fragment, fragment, backStateName);
            transaction.addToBackStack(backStateName);
            transaction.commit();
        }
    }
}
