/*
 * Downloads a PDF from the URL passed in the fragment's arguments under "url" and shows it in a
 * PDFView with a page counter and forward and back buttons. onCreateView shows a progress dialog
 * and starts RetrivePDFStream. Its doInBackground opens the HTTP connection off the main thread,
 * and onPostExecute either reports the failure or loads the stream into the view. Once loading
 * completes, total holds the page count that next, back and onPageChanged use to write the
 * "current / total" label.
 */
package com.velnelix.userapp.ui.webview;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.velnelix.userapp.Config;
import com.velnelix.userapp.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebViewFragment extends Fragment {
    private PDFView pdfView;
    private ProgressDialog progressDialog;
    private ImageView goForward,goBack;
    private TextView pagesKhel;
    /**
     * Page count set in loadComplete; it is 0 until the document has loaded.
     */
    private int total;
    public TextView linkk;
    private String url;
    private Config config = new Config();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments url stays null; if the "url" key is absent it becomes the empty
            // string.
            url = bundle.getString("url", "");
        }

        Log.e("aaaaaaa", url);


        progressDialog = new ProgressDialog(getContext(), R.style.MyAlertDialogStyle);

        pdfView = view.findViewById(R.id.pdfView);
        progressDialog.setMessage("Loading....");
        // The dialog is closed in loadComplete or when the download fails, and a touch outside it
        // does not cancel it.
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        pdfView.setVisibility(View.VISIBLE);
        goBack=view.findViewById(R.id.goBack);
        goForward=view.findViewById(R.id.goForward);
        pagesKhel=view.findViewById(R.id.pagesKhel);
        linkk=view.findViewById(R.id.linkk);
        linkk.setText(url);

        // onPostExecute runs on the main thread, so it can only run after onCreateView has
        // returned and the views above are assigned.
        new RetrivePDFStream().execute(url);
        goForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next(v);
            }
        });
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(v);
            }
        });


        return view;
    }

    /**
     * jumpTo takes a zero-based page while the label is one-based, so after a move to index 2 of 5
     * pages the label reads "3 / 5".
     */
    public void next(View view) {
        if(pdfView.getCurrentPage()>=0||pdfView.getCurrentPage()<=total) {
            pdfView.jumpTo(pdfView.getCurrentPage()+1);
            pagesKhel.setText(pdfView.getCurrentPage()+1 +" / "+total);
        }
    }
    /**
     * Same as next, but it steps to current page minus one.
     */
    public void back(View view) {
        if(pdfView.getCurrentPage()>0||pdfView.getCurrentPage()<=total) {
            pdfView.jumpTo(pdfView.getCurrentPage()-1);
            pagesKhel.setText(pdfView.getCurrentPage()+1 +" / "+total);
        }
    }


    /**
     * Suppressed because this inner class holds the fragment and its views while the task runs.
     */
    @SuppressLint("StaticFieldLeak")
    class RetrivePDFStream extends AsyncTask<String, Void, InputStream> implements OnPageChangeListener {

        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream inputStream = null;
            try {
                URL url = new URL(strings[0]);
                // openConnection does not send the request; getResponseCode below sends it and
                // waits for the reply.
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                // Only HTTP 200 yields a stream. Any other code, or an IOException, hands null to
                // onPostExecute, which closes the dialog and shows config.noConnection.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (IOException e) {
                return null;
            }

            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {

            if (inputStream == null) {
                progressDialog.dismiss();
                // The view's context, as the fragment may be detached by now.
                Toast.makeText(pdfView.getContext(), config.noConnection, Toast.LENGTH_LONG).show();
                return;
            }
            // The task registers itself as the page-change listener, so the label also follows
            // page changes made by jumpTo, and enableSwipe(false) leaves paging to the buttons.
            pdfView.fromStream(inputStream).onLoad(new OnLoadCompleteListener() {
                @Override
                public void loadComplete(int nbPages) {
                    progressDialog.dismiss();
                    // Stored here so that later next, back and onPageChanged calls show the loaded
                    // page count.
                    total=nbPages;
                    pagesKhel.setText(1+" / "+nbPages);
                }
            }).onPageChange(this)
                    .enableSwipe(false)
                    .swipeHorizontal(true)
                    .enableAntialiasing(true)
                    .spacing(40)
                    .load();
        }

        @Override
        public void onPageChanged(int page, int pageCount) {
            // page is zero-based, so 1 is added; the count shown comes from total, not pageCount.
            pagesKhel.setText(page+1+" / "+total );


        }

    }

}
