/*
 * Shows the first-semester subjects for the class chosen on the home grid and opens the chapter
 * screen for a tapped subject. onCreateView sets up the grid and an empty adapter. fetchSubjects
 * then posts a request and fills the shared list when the reply arrives. onDestroyView cancels any
 * reply still pending. The class id is read from the static HomeFragment.clickedpos, so it must be
 * set before this screen opens.
 */
package com.velnelix.userapp.ui.semesters;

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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velnelix.userapp.Config;
import com.velnelix.userapp.R;
import com.velnelix.userapp.ui.chapters.ChaptersFragment;
import com.velnelix.userapp.ui.home.HomeFragment;
import com.velnelix.userapp.ui.subject.SubjectAdapter;
import com.velnelix.userapp.ui.subject.SubjectModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.widget.Toast.LENGTH_LONG;

public class sem1 extends Fragment implements SubjectAdapter.OnSubjectListener{

    private SubjectAdapter SubjectAdapter;
    private RecyclerView recyclerView;
    SubjectModel SubjectData;
    private Config config = new Config();
    private String status,error;
    private String[] subject_name;

    public String sem;
    /**
     * Backs the adapter by reference; rows added here appear after notifyDataSetChanged.
     */
    private List<SubjectModel> SubjectList = new ArrayList<>();
    private RequestQueue requestQueue;
    private boolean haveData = false;
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sem1, container, false);
        recyclerView = root.findViewById(R.id.recyclerView);

        int orientation = getActivity().getResources().getConfiguration().orientation;
        GridLayoutManager mGridLayoutManager;
        // Two columns in portrait, four in any other orientation.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mGridLayoutManager = new GridLayoutManager(getContext(), 2);
        } else {
            mGridLayoutManager = new GridLayoutManager(getContext(), 4);
        }
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list survives while the view is destroyed on the back stack, and the subjects are
        // fetched again on return, so clearing keeps rows from being added twice.
        SubjectList.clear();
        SubjectAdapter = new SubjectAdapter(getActivity(), SubjectList,this);
        recyclerView.setAdapter(SubjectAdapter);
        fetchSubjects("Sem_1");
        return root;
    }
    /**
     * Shows a dialog that neither the back key nor an outside touch can close, posts form fields
     * to config.apiUrl, and closes the dialog from the success or the error listener.
     */
    private boolean fetchSubjects(String sem) {

        ProgressDialog mProgressDialog =new ProgressDialog(getContext(),R.style.MyAlertDialogStyle);
        mProgressDialog.setMessage("Wait while Loading...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                config.apiUrl, response -> {
            // Expects a JSON object whose config.requestName field is an array of rows, each
            // carrying a status. For [{"status":"0","subject":"A"},{"status":"1","error":"E"}],
            // the list gains row A and the text E is shown as a toast. Any other status shows
            // config.someProblem.
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray(config.requestName);
                subject_name = new String[jsonArray.length()];
                for(int i =0; i<jsonArray.length();i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    status = json.getString("status");
                    if(status.equals("1")) {
                        error = json.getString("error");
                        Toast.makeText(getContext(), error, LENGTH_LONG).show();
                    }else if(status.equals("0")){
                        haveData =true;
                        // subject_name is indexed by row index, so rows that carry no subject
                        // leave a null slot.
                        subject_name[i] = json.getString("subject");
                        SubjectData = new SubjectModel(subject_name[i]);
                        SubjectList.add(SubjectData);
                    }else{
                        Toast.makeText(getContext(), config.someProblem, LENGTH_LONG).show();
                    }
                }
                // Refreshes once after the loop, also when only error rows came back and the list
                // is unchanged.
                SubjectAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), config.volleyErrorCatch, LENGTH_LONG).show();
            }
            finally{
                // Closes the dialog after a parse failure as well as after a good reply.
                mProgressDialog.dismiss();
            }
        }, error -> {
            // Any network or server error shows the no-connection message, whatever its cause.
            mProgressDialog.dismiss();
            Toast.makeText(getContext(), config.noConnection, LENGTH_LONG).show();
        }
        )  {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("funname", config.subjectFunction);
                // class_id is the Nos key picked on the home grid, such as "5" or "12_Commerce".
                params.put("class_id", ""+HomeFragment.clickedpos);
                params.put("sem", sem);
                return params;
            }
        };
        // A new queue is created for each fetch; onDestroyView cancels and stops it.
        requestQueue = Volley.newRequestQueue(Objects.requireNonNull(requireContext()));
        requestQueue.add(stringRequest);
        return haveData;
    }
    /**
     * Drops a reply that has not come yet, as the screen is gone, and ends the queue's threads.
     * onCreateView fetches again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
    /**
     * Fills the list with twelve placeholder rows, each a fixed label followed by its number, 1 to
     * 12.
     */
    private void rawSubject() {
        SubjectList.clear();
        subject_name = new String[12];
        int count = 1;
        for (int a = 0; a < subject_name.length; a++) {
         subject_name[a] = "પાઠય-પુસ્તકો  "+count;
            SubjectData = new SubjectModel(("પાઠય-પુસ્તકો  "+count));
            SubjectList.add(SubjectData);
            count++;
        }
        SubjectAdapter.notifyDataSetChanged();
    }
    /**
     * Passes the tapped subject's title and this screen's semester, "Sem_1", to the chapter
     * screen.
     */
    @Override
    public void onSubjectClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("subject",SubjectList.get(position).getTitle());
        bundle.putString("sem","Sem_1");
        ChaptersFragment fragment = new ChaptersFragment();
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }
    /**
     * Same back-stack handling as HomeFragment. The class name serves as tag and back-stack name,
     * and an existing entry is popped back to and reused with its old arguments. Only a class not
     * yet present is pushed onto nav_host_fragment.
     */
    private void replaceFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();

        FragmentManager manager = requireActivity().getSupportFragmentManager();
        boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);

        if (!fragmentPopped && manager.findFragmentByTag(backStateName) == null) { //fragment not in back stack, create it.
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.nav_host_fragment, fragment, backStateName);
            transaction.addToBackStack(backStateName);
            transaction.commit();
        }
    }
}
