/*
 * Holds the app's shared text settings as public instance fields that screens read after creating
 * their own Config: the key of the reply's result array, user-facing messages, the function names
 * sent to the API as the funname form field, the endpoint and upload addresses, and a password
 * rule text. Nothing here is computed except apiUrl, so each new instance carries the same values
 * unless the apiUrl system property changes.
 */
package com.velnelix.userapp;

import androidx.fragment.app.Fragment;

public class Config extends Fragment {

    //key of the result array in API responses
    public String requestName = "QuizApp";
    public String someProblem = "Something Went Wrong";
    public String noConnection = "Check Connection";
    public String volleyErrorCatch = "Try again…1";

    //API function names
    public String newsLetterFunction = "newsLetter";
    public String updateAppFunction = "updateApp";
    public String homeWorkFunction = "homeWork";
    public String noticeBoardFunction = "noticeBoard";
    public String subjectFunction = "subjects";
    public String semFunction = "sem";
    public String libraryFunction = "library";
    /**
     * ChaptersFragment posts this value as funname so the server returns the chapter rows.
     */
    public String chapterFunction = "chapters";
    public String quizTestFunction = "quizTest";
    public String quizDialogFunction = "quizDialog";
    public String gallaryFunction = "gallary";
    public String quizReportFunction = "quizReport";
    public String fetchprofileFunction = "fetchProfile";
    public String userFormFunction = "userForm";
    public String changePasswordFunction = "changePassword";
    public String loginFunction = "login";
    public String studentIdFunction = "studentId";
    public String quizTestSubmiting = "quizTestSubmiting";

    public String pleaseWait = "Please Wait while loading the questions";
    public String reSubmit = "Please Resubmit your answer sheet";
    public String noWebViewText = "Your internet connection is slow";
    public String alreadyDone = "You already gave the test";
    // A run points the app at another server with the system property apiUrl.
    public String apiUrl = System.getProperty("apiUrl", "https://school-portal.example/school/ApiQuiz/api.php");
    public String uploadURL = "https://school-portal.example/school/ApiQuiz/uploadfile.php";
    public String std = "10";
    public String user_id = "20917809";
    public String messagePassword = "Changed Successfully" ;

    /**
     * Display text only, one requirement per newline-terminated line; nothing in this class checks
     * a password against it.
     */
    public String  rule = "A digit must occur at least once\nA lower case letter must occur at least once\nAn upper case letter must occur at least once\nA special character must occur at least once\nNo whitespace allowed in the entire string\n8-16 character password, both inclusive\n";

}
