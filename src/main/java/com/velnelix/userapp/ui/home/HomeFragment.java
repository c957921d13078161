/*
 * Shows the fixed list of classes as a grid and opens a first- or second-semester subject screen
 * for the tapped class. onCreateView builds the grid and adapter, fills them through
 * fetchStandard, and loads a banner and an interstitial ad. A card tap arrives in onStandardClick,
 * which stores the semester and position. goTo then reads them, either right away or once the
 * interstitial is closed. It looks up the class key in Nos and publishes it in the static
 * clickedpos, which the semester screens send to the server.
 */
package com.velnelix.userapp.ui.home;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnelix.userapp.R;
import com.velnelix.userapp.ui.semesters.sem1;
import com.velnelix.userapp.ui.semesters.sem2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements AllStandardsAdapter.StandardListeneres {

    private RecyclerView recyclerView;
    private AllStandardsAdapter adapter;
    private ArrayList<AllStandardsModel> allStandardsModels = new ArrayList<>();
    private AllStandardsModel allStandardsModelData;
    private String[] Nos;
    /**
     * Shared with the semester screens, which send it as the class id of their request; it holds
     * the Nos key of the last class opened, such as "11_Science".
     */
    public static String clickedpos="0";
    /**
     * pos and sem are written by onStandardClick and read by goTo, so goTo relies on a card having
     * been tapped first.
     */
    private int pos;
    private String sem;
    private InterstitialAd mInterstitialAd;
    AdView mAdView;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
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
        // The list field outlives the view while this fragment sits on the back stack, so it is
        // emptied before the new view is filled again.
        allStandardsModels.clear();
        adapter = new AllStandardsAdapter(getActivity(), allStandardsModels,this);
        recyclerView.setAdapter(adapter);

        fetchStandard();

        mAdView = new AdView(getContext());
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000");
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        MobileAds.initialize(getContext(),"ca-app-pub-0000000000000000/1111111111");
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mAdView = root.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {

            }

            // When the interstitial was shown after a tap, navigation waits until the user closes
            // it.
            @Override
            public void onAdClosed() {
                goTo();
            }
        });

        return root;
    }

    /**
     * Builds two parallel sequences in the same order, so that adapter position i maps to Nos[i].
     * Classes 1 to 10 become one entry each, and classes 11 and 12 each become a Commerce and a
     * Science entry. For example, class 11 adds the labels "11 Commerce" and "11 Science" at
     * positions 10 and 11, with the keys "11_Commerce" and "11_Science". The 14 entries fill Nos
     * exactly.
     */
    private void fetchStandard() {
        allStandardsModels.clear();
        Nos = new String[14];
        int position =0;
        // jaya indexes Nos for classes 11 and 12, starting after the ten single entries at indices
        // 0 to 9; position is used only for classes 1 to 10.
        int jaya = 10;
        for (int a = 1; a <= 12; a++) {
            if(a == 11|| a==12){
                for (int b = 0; b < 2; b++) {
                    if(b==0){
                        Nos[jaya] = a+"_Commerce";
                        allStandardsModelData = new AllStandardsModel(a+ " Commerce");
                    }else{
                        Nos[jaya] = a+"_Science";
                        allStandardsModelData = new AllStandardsModel(a+ " Science");
                    }
                    jaya++;
                    allStandardsModels.add(allStandardsModelData);
                }
            }else{
                Nos[position] = ""+a;
                allStandardsModelData = new AllStandardsModel(""+a);
                allStandardsModels.add(allStandardsModelData);
            }
            position++;
        }
        for (int i = 0; i < Nos.length; i++) {
            Log.e("sims",Nos[i]);
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onStandardClick(String sem,int position) {
        this.pos = position;
        this.sem = sem;
        // If no interstitial is ready, navigation happens at once instead of waiting for
        // onAdClosed.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            goTo();
        }
    }
    public void goTo( ){
         Bundle bundle = new Bundle();
        if(sem.equals("Sem_1")){
            bundle.putString("std",Nos[pos]);
            Log.e("hellllllll",Nos[pos]);
            clickedpos = Nos[pos];
            sem1 fragment = new sem1();
            fragment.setArguments(bundle);
            replaceFragment(fragment);
        }else{
            bundle.putString("std",Nos[pos]);
            clickedpos = Nos[pos];
            sem2 fragment = new sem2();
            fragment.setArguments(bundle);
            replaceFragment(fragment);
        }
    }
    /**
     * Uses the target class name as both the fragment tag and the back-stack name. If an entry
     * with that name is on the back stack, popBackStackImmediate returns to it, the earlier
     * instance is shown with its earlier arguments, and the new fragment is dropped. Otherwise,
     * unless a fragment with that tag is already present, the new one replaces the content of
     * nav_host_fragment and is pushed on the back stack.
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
