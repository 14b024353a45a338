/*
 * Handles login by password for the contact phone kept in CategoryResourceUrils.categoryMap, plus
 * a recovery path where a forgot dialog requests an SMS code and an activation dialog submits it.
 * AuthorisationService runs the requests and replies through handler (login), handler2 (forgot),
 * handler3 (activation) and handlerbal (balance). A successful login or activation stores the
 * returned token as UserId in preferences and in the shared map, then asks for the balance.
 * handlerbal compares the balance with the money extra and either starts UploadImageTask or opens
 * BalanceOther. Cancelling a progress dialog sets dialogABoolean, which makes handler, handler3
 * and handlerbal drop late replies.
 */
package com.rentebex.igind.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.rentebex.igind.R;
import com.rentebex.igind.adapter.SQLiteDatabaseDecorationAdapter;
import com.rentebex.igind.adapter.UploadImageTask;
import com.rentebex.igind.data.api.AuthorisationService;
import com.rentebex.igind.data.dto.Messages;
import com.rentebex.igind.util.CategoryResourceUrils;
import com.rentebex.igind.util.Helper;
import com.rentebex.igind.util.PreferenceUtil;
import com.rentebex.igind.view.GindTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class Lin extends BaseActivity {
    private ScrollView scrollView;
    private EditText editText;
    private ProgressDialog progressDialog;
    private AlertDialog dialog, errorDialog;
    /**
     * Set to true when the user cancels a progress dialog, and reset by both show methods. While
     * true, the guarded handlers return early and alertDialog0 dismisses instead of showing.
     */
    private boolean dialogABoolean = false;
    /**
     * Image paths from the launching intent. They are handed to UploadImageTask once the fetched
     * balance covers money.
     */
    private ArrayList<String> images;
    /**
     * Formatted number typed in the forgot dialog, shown again in the activation dialog built by
     * alertDialog1.
     */
    private String dialogNumber;
    /**
     * Amount from the launching intent, 0 when absent. handlerbal starts the upload only when the
     * balance is at least this value.
     */
    private int money;
    /**
     * Forgot-dialog number with spaces, brackets and dashes removed. ForgetActivationOnClick
     * reuses it, so onForgotOnClick must have run first.
     */
    private String mobileTx;
    private GindTextView forgeterror;
    private GindTextView passwordError;
    private EditText mobileText;
    private GindTextView errorlock;
    /**
     * Code field inside the activation dialog. It stays null until alertDialog1 has run.
     */
    private EditText activationcode;
    /**
     * Activation dialog. The SMS receiver writes into it only while it is showing.
     */
    private  AlertDialog dforget;
    private AlertDialog.Builder builder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lin);
        scrollView = (ScrollView) findViewById(R.id.linsc);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);

        // The map is read for ContactPhone right below, so it is restored from the copy that
        // onSaveInstanceState put in the bundle when the activity is recreated.
        if (savedInstanceState != null) {
            CategoryResourceUrils.categoryMap = (HashMap<String, String>) savedInstanceState.getSerializable("HashMap");
        }

        GindTextView generalGindTextView = (GindTextView) findViewById(R.id.general1);

        generalGindTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogHomePage();
            }
        });
        Intent i = getIntent();

        images = i.getStringArrayListExtra("images");
        money = i.getIntExtra("money", 0);

        GindTextView num = (GindTextView) findViewById(R.id.linnumber);

        passwordError = (GindTextView) findViewById(R.id.perror);

        editText = (EditText) findViewById(R.id.lincode);
        // onActivationOnClick builds this same "(+374) " string as the login number.
        num.setText("(+374) " + CategoryResourceUrils.categoryMap.get("ContactPhone"));

    }
    @Override
    protected void onStart()
    {
        super.onStart();
        // Each start reports the screen to analytics under a fixed view name.
        EasyTracker.getTracker().sendView("Login Request");
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The default passed here is the same value tested next, so an absent preference does not
        // close the screen. Only a stored, different id finishes the activity as already logged
        // in.
        String login = PreferenceUtil.readPreference(this, "UserId", "00000000-0000-0000-0000-000000000000");
        if (!login.equals("") && !login.equals("00000000-0000-0000-0000-000000000000"))
            finish();

        // Only broadcasts carrying this exact action reach the receiver.
        IntentFilter intentFilter = new IntentFilter("SmsMessage.intent.MAIN");

        mIntentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String s = intent.getStringExtra("get_msg");

                // For example, a body "code 1234 valid 5 min" leaves inputStr as "5", the last run
                // of digits. With no digits at all, inputStr keeps the whole text.
                String inputStr = s;
                String patternStr = "\\d+";
                Pattern pattern = Pattern.compile(patternStr);
                Matcher matcher = pattern.matcher(inputStr);
                // keep the last number found in the SMS text
                while (matcher.find()) {
                    inputStr = matcher.group();
                }
                if (dforget!= null){
                    if (dforget.isShowing()) {
                        activationcode.setText(inputStr);
                        activationcode.setSelection(activationcode.length());
                    }
                }
            }

        };

        // A new receiver is created and registered on every resume and removed in onPause, so
        // registrations stay paired.
        registerReceiver(mIntentReceiver, intentFilter);

    }
    private BroadcastReceiver mIntentReceiver;

    @Override
    protected void onPause() {
        super.onPause();

        unregisterReceiver(mIntentReceiver);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the shared map across recreation; onCreate reads it back under the same key.
        outState.putSerializable("HashMap", CategoryResourceUrils.categoryMap);
    }

    /**
     * Builds and shows the activation dialog after the server answered OK to a forgot request. The
     * code the user types, or the SMS receiver fills in, is submitted by ForgetActivationOnClick.
     * It also reassigns the scrollView field to the dialog's own scroll view.
     */
    private void alertDialog1() {
        builder = new AlertDialog.Builder(this);
        builder.setInverseBackgroundForced(true);
        View fg = View.inflate(this, R.layout.forget_activation, null);
        scrollView = (ScrollView)fg.findViewById(R.id.fgactsc);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        GindTextView numberId = (GindTextView) fg.findViewById(R.id.numberId);
        activationcode = (EditText) fg.findViewById(R.id.forgot_phoneNumber);
        errorlock = (GindTextView) fg.findViewById(R.id.errorlock);
        numberId.setText(dialogNumber);
        builder.setView(fg);
        dforget = builder.create();
        dforget.setCanceledOnTouchOutside(false);
        activationcode.requestFocus();
        // Asks for the soft keyboard so the code field can be typed into at once.
        dforget.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dforget.show();



    }

    /**
     * Shows one error dialog that is built on first use and reused afterwards. When dialogABoolean
     * is true, the request was cancelled, so the dialog is not shown and any showing copy is
     * dismissed.
     */
    public void alertDialog0() {

        if (errorDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setInverseBackgroundForced(true);
            View view = View.inflate(this, R.layout.alert_dialog, null);
            builder.setView(view);
            errorDialog = builder.create();

            errorDialog.setCancelable(true);
        }
        if (!errorDialog.isShowing() && !dialogABoolean) {
            errorDialog.show();
        }

        if (dialogABoolean) {
            errorDialog.dismiss();
        }

    }



    /**
     * Closes the shared error dialog if it is up.
     */
    public void onCloseImagesOnClick(View v) {
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
    }

    public void dismissProgressDialog() {
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Used for the forgot request. It resets dialogABoolean so replies to the new request are
     * handled. Cancelling sets the flag, so late replies are dropped by the guarded handlers and
     * an error dialog is suppressed.
     */
    public void showProgressDialog() {
        dialogABoolean = false;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, 0);
            progressDialog.setMessage(getText(R.string.progress_dialog_message));
            progressDialog.setCancelable(true);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The cancel listener is replaced on each call, so only the latest one is attached.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            public void onCancel(DialogInterface dialogInterface) {
                dismissProgressDialog();
                dialogABoolean = true;
                HttpClient httpClient = new DefaultHttpClient();
                if (httpClient.getConnectionManager() != null) {
                    httpClient.getConnectionManager().shutdown();
                }

            }

        });

    }
    /**
     * Builds the forgot-login dialog. Its phone field is prefilled and reformatted while typing,
     * and its submit goes through onForgotOnClick.
     */
    private void alertDialog5() {
        builder = new AlertDialog.Builder(this);
        builder.setInverseBackgroundForced(true);
        View fg = View.inflate(this, R.layout.forget_login, null);
        scrollView = (ScrollView)fg.findViewById(R.id.fglogsc);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);

        mobileText = (EditText) fg.findViewById(R.id.forgot_phoneNumber1);
        mobileText.setHint("0XX XXX XXX");
        mobileText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mobileText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // On long press the clipboard text is replaced with its digits only, so a later
                // paste brings no spaces or brackets. Returning false keeps the normal long-press
                // menu.
                ClipboardManager clipboard = (ClipboardManager)
                        getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard.getText()!=null){
                    clipboard.setText(replaceString(clipboard.getText().toString()));
                }


                return false;
            }
        });
        mobileText.setTypeface(Helper.getDefaultTypeface(this));
        mobileText.addTextChangedListener( new TextWatcher() {
            private boolean mFormatting = true;
            private boolean mFormatting1 =true;
            private int mAfter;

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Formatting runs when at least nine digits are present. mFormatting stops the
                // nested callbacks caused by setText from formatting again; afterTextChanged
                // re-arms it.
                if (mFormatting) {
                    String ss = "" +(mobileText.getText());
                    if ( replaceString("" +mobileText.getText()).length()>=9) {
                        if (mFormatting1){
                            mFormatting=false;
                            // Trace: "912345678" gets a leading 0, becoming "0912345678", then is
                            // cut into "091 234 567". Only the first nine characters are kept.
                            if(mobileText.getText() !=null && !mobileText.getText().toString().substring(0, 1).equals("0") ){
                                ss = "0"  +ss;
                            }

                            String s1 = ss.substring(0, 3) + " "
                                    +ss.substring(3, 6) + " "
                                    + ss.substring(6, 9);
                            mobileText.setText(s1);
                            mobileText.setSelection(mobileText.getText().length());
                        }
                    }

                }

                // The key listener is reinstalled on every text change. On a delete key-down it
                // strips the text to digits first, so the spaces from formatting go away.
                // Returning false still lets the deletion happen.
                mobileText.setOnKeyListener(new View.OnKeyListener(){
                    @Override
                    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                        if( (keyCode == KeyEvent.KEYCODE_DEL) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)){
                            if (!(mobileText.getText()+"").equals("")){
                                mFormatting1= false;
                                mobileText.setText(replaceString(mobileText.getText().toString()));
                                mobileText.setSelection(mobileText.getText().length());
                            }

                        }
                        return false;
                    }
                });

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mAfter = after;
            }

            @Override
            public void afterTextChanged(Editable s) {
                mFormatting = true;
                mFormatting1 = true;
                // Each edit limits the editable to nine characters through a length filter.
                s.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
            }
        });
        forgeterror = (GindTextView) fg.findViewById(R.id.forgeterror);

        // The watcher is already attached, so this "0"-prefixed prefill is reformatted as soon as
        // it reaches nine digits.
        String mobnumb = textFormater(CategoryResourceUrils.categoryMap.get("ContactPhone"));

        mobileText.setText("0"+ mobnumb);
        if(mobileText!=null && mobileText.getText()!=null)
            mobileText.setSelection(mobileText.getText().length());

        builder.setView(fg);
        dialog = builder.create();
        mobileText.requestFocus();
        // Opens the soft keyboard together with the dialog so the number can be edited right away.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();


    }
    /**
     * Keeps only the characters '0' to '9', in order. For example, "(091) 23-45" becomes
     * "0912345", and an empty input gives "".
     */
    private String replaceString(String code){
        StringBuilder s = new StringBuilder();
        for (int i=0;i<code.length();i++){
            char a= code.charAt(i);
            if( a== '0' || a=='1' || a=='2' || a=='3' || a=='4' || a=='5' || a=='6' || a=='7' || a=='8' || a=='9')
                s.append(a);
        }
        return s.toString();

    }
    public void forgotOnClick(View view) {
        // Reports the popup to analytics before building it.
        EasyTracker.getTracker().sendView("Forget Password Popup");
        alertDialog5();
    }


    public void showProgressDialog1() {
        dialogABoolean = false;
        // progressDialog is shared with showProgressDialog. Whichever method creates it first
        // fixes its cancelable setting, because later calls reuse the same instance.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, 0);
            progressDialog.setCancelable(false);

        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
            // The message view is looked up after show(), so the typeface and text are applied to
            // the view the dialog created.
            TextView prTextView = (TextView) progressDialog.findViewById(android.R.id.message);
            prTextView.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));
            prTextView.setText(R.string.progress_txt1);

        }
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            public void onCancel(DialogInterface dialogInterface) {
                dismissProgressDialog();
                dialogABoolean = true;
                HttpClient httpClient = new DefaultHttpClient();
                if (httpClient.getConnectionManager() != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }

        });

    }

    /**
     * Logs in with the contact phone and the typed password, and saves the formatted number as
     * user_login_number. An empty password shows a toast. A password shorter than four characters
     * shows passwordError and sends nothing.
     */
    public void onActivationOnClick(View view) {
        String phoneNumber = "(+374) " + CategoryResourceUrils.categoryMap.get("ContactPhone");
        PreferenceUtil.writePreference(this, "user_login_number", phoneNumber);
        String password;

        if ((editText != null && editText.getText() != null)) {

            password = editText.getText().toString();
            if (Helper.isEmpty(phoneNumber) || Helper.isEmpty(password)) {
                Toast toast =
                        Toast.makeText(this, "Մուտքագրեք ձեր\nգաղտնաբառը", Toast.LENGTH_LONG);
                // The toast's first child is taken as its text view so the app typeface can be
                // applied. A missing child is skipped.
                LinearLayout toastLayout = (LinearLayout) toast.getView();
                TextView toastTV = (TextView) toastLayout.getChildAt(0);
                if (toastTV != null) {

                    toastTV.setTypeface(Helper.getDefaultTypeface(getApplicationContext()));

                }

                toast.show();
            } else if(password.length()<4){
                passwordError.setVisibility(View.VISIBLE);
                passwordError.setText("Գաղտնաբառը պետք է պարունակի նվազագույնը 6 սիմվոլ");
            }else {
                // Trace: "(+374) 91234567" becomes "+37491234567"; only spaces, brackets and
                // dashes are removed.
                phoneNumber = phoneNumber.replace(" ", "")
                        .replace("(", "").replace(")", "")
                        .replace("-", "");
                showProgressDialog1();
                // The reply arrives in handler. The progress dialog stays up until the balance
                // step or an error closes it.
                AuthorisationService.UserLogin(phoneNumber, password, this, handler);
            }
        }
    }

    /**
     * Sends the forgot request for the number typed in the forgot dialog, and keeps the formatted
     * text in dialogNumber for display. An empty field only shows a toast.
     */
    public void onForgotOnClick(View view) {

        mobileTx = "" + mobileText.getText();
        dialogNumber = mobileTx;
        if (Helper.isEmpty(mobileTx)) {
            Toast toast =
                    Toast.makeText(this, "Մուտքագրեք ձեր\nհեռախոսահամարը", Toast.LENGTH_LONG);
            LinearLayout toastLayout = (LinearLayout) toast.getView();
            TextView toastTV = (TextView) toastLayout.getChildAt(0);
            if (toastTV != null) {

                toastTV.setTypeface(Helper.getDefaultTypeface(this));

            }
            toast.show();
        } else {
            mobileTx = mobileTx.replace(" ", "");
            mobileTx = mobileTx.replace("(", "");
            mobileTx = mobileTx.replace(")", "");
            mobileTx = mobileTx.replace("-", "");
            showProgressDialog();
            // The reply goes to handler2. On OK it opens the activation dialog.
            AuthorisationService.forget(mobileTx, this, handler2);

        }
    }

    /**
     * Submits the activation code for mobileTx. Empty codes and codes under four characters stay
     * local and show a toast or errorlock instead.
     */
    public void ForgetActivationOnClick(View view) {
        String code = "" + activationcode.getText();

        if (Helper.isEmpty(code)) {
            Toast toast =
                    Toast.makeText(this, "Մուտքագրեք ձեր\nգաղտնաբառը", Toast.LENGTH_LONG);
            LinearLayout toastLayout = (LinearLayout) toast.getView();
            TextView toastTV = (TextView) toastLayout.getChildAt(0);
            if (toastTV != null) {

                toastTV.setTypeface(Helper.getDefaultTypeface(this));

            }
            toast.show();
        } else if (code.length()<4){
            errorlock.setVisibility(View.VISIBLE);
            errorlock.setText("Գաղտնաբառը պետք է պարունակի նվազագույնը 6 սիմվոլ");
        }else {

            // mobileTx was already stripped in onForgotOnClick, so these replacements leave it as
            // it is.
            mobileTx = mobileTx.replace(" ", "");
            mobileTx = mobileTx.replace("(", "");
            mobileTx = mobileTx.replace(")", "");
            mobileTx = mobileTx.replace("-", "");
            showProgressDialog1();
            // Unlike the password login, this stores the stripped number, not the "(+374) " form.
            PreferenceUtil.writePreference(this, "user_login_number", mobileTx);
            AuthorisationService.activation(mobileTx,code, this, handler3);

        }

    }

    public void onCloseOnClick(View view) {
        dialogDismiss();
    }

    private void dialogDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Back, while the sliding menu is closed, deletes the decoration row
     * BeforeDecoration.dateRowId from the local database and closes the screen. Every other key
     * goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;



        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && !leftSlidingMenu.isMenuShowing()) {

            SQLiteDatabaseDecorationAdapter dba = new SQLiteDatabaseDecorationAdapter(Lin.this);
            dba.openToRead();
            dba.deleteTodo(BeforeDecoration.dateRowId);
            dba.close();
            finish();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }

        return b;
    }

    /**
     * Handles the balance reply. Any missing message, bundle or result, or what codes 1 and 2, end
     * in noConnection. An absent peekData closes the progress dialog and shows the error dialog
     * directly. Other what codes do nothing.
     */
    private Handler handlerbal = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (dialogABoolean) {
                return;
            }
            if (msg != null) {
                Bundle b = msg.getData();
                if (b != null) {
                    Messages result = (Messages) b.getSerializable("result");
                    if (result != null) {
                        if ((msg.peekData() != null)) {
                            if (!getResources().getString(
                                    R.string.errorOccured)
                                    .equals(result)) {

                                switch (msg.what) {
                                    case 1:
                                        noConnection();
                                        break;
                                    case 2:
                                        noConnection();
                                        break;
                                    case 0:
                                        dismissProgressDialog();
                                        System.out.println(result);
                                        int balance1 = result.getBalance();
                                        if (money <= balance1) {

                                            // UserId is blanked in the shared map before saveItem
                                            // builds the item from it, and put back only if an
                                            // exception is thrown. After a successful start the
                                            // map therefore holds an empty UserId.
                                            String savedUser =  CategoryResourceUrils.categoryMap.get("UserId");
                                            try {
                                                CategoryResourceUrils.categoryMap.put("UserId", "");
                                                new UploadImageTask(Lin.this, savedUser, AuthorisationService.saveItem(CategoryResourceUrils.categoryMap)).execute(images);
                                            } catch (Exception e) {
                                                CategoryResourceUrils.categoryMap.put("UserId", savedUser);
                                                Log.e(e.getClass().getName(), String.valueOf(e.getMessage()));
                                                noConnection();
                                            }
                                        } else {
                                            dismissProgressDialog();
                                            Intent intent = new Intent(Lin.this, BalanceOther.class);
                                            startActivity(intent);
                                        }

                                        break;
                                }
                            }
                            else {
                                noConnection();
                            }
                        } else {
                            dismissProgressDialog();
                            alertDialog0();

                        }
                    }
                    else {
                        noConnection();
                    }
                }
                else {
                    noConnection();
                }
            }
            else {
                noConnection();
            }
        }
    };

    /**
     * Handles the login reply. A null token means a wrong password and shows passwordError.
     * Otherwise the phone and token are stored, and the balance is requested with handlerbal while
     * the progress dialog stays open.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (dialogABoolean) {
                return;
            }
            if (msg != null) {
                Bundle b = msg.getData();
                if (b != null) {
                    Messages result = (Messages) b.getSerializable("result");
                    if (result != null) {
                        if ((msg.peekData() != null)) {
                            if (!getResources().getString(
                                    R.string.errorOccured)
                                    .equals(result)) {

                                switch (msg.what) {
                                    case 1:
                                        noConnection();
                                        break;
                                    case 0:
                                        if(result.getToken()==null){
                                            dismissProgressDialog();
                                            passwordError.setVisibility(View.VISIBLE);
                                            passwordError.setText("Գաղտնաբառը սխալ է");
                                        }else {
                                            PreferenceUtil.writePreference(Lin.this, "HERAXOS", result.getPhone());
                                            PreferenceUtil.writePreference(Lin.this, "phone", result.getPhone());
                                            PreferenceUtil.writePreference(Lin.this, "UserId", result.getToken());
                                            CategoryResourceUrils.categoryMap.put("UserId", result.getToken());
                                            AuthorisationService.GetUserBalance(
                                                    CategoryResourceUrils.categoryMap.get("UserId"), Lin.this, handlerbal);


                                        }
                                        break;
                                }

                            }
                            else {
                                noConnection();
                            }
                        } else {
                            noConnection();

                        }
                    }
                    else {
                        noConnection();
                    }
                }
                else {
                    noConnection();
                }
            }
            else {
                noConnection();
            }
        }
    };

    /**
     * Handles the forgot reply. It has no dialogABoolean check, so it acts even after the progress
     * dialog was cancelled. The three message checks run independently, and on OK the forgot
     * dialog stays open under the activation dialog.
     */
    private Handler handler2 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                Bundle b = msg.getData();
                if (b != null) {
                    Messages result = (Messages) b.getSerializable("result");
                    if (result != null) {
                        if ((msg.peekData() != null)) {
                            if (!getResources().getString(
                                    R.string.errorOccured)
                                    .equals(result)) {

                                switch (msg.what) {
                                    case 1:
                                        noConnection();
                                        break;
                                    case 0:
                                        dismissProgressDialog();
                                        if (result.getMessage().equals("UserDoesntExist")) {
                                            forgeterror.setVisibility(View.VISIBLE);
                                            forgeterror.setText(R.string.forgeterrormessage2);
                                            forgeterror.setClickable(false);
                                        }
                                        if (result.getMessage().equals("SmsLimitReached")) {
                                            forgeterror.setVisibility(View.VISIBLE);
                                            forgeterror.setText(R.string.forgeterrormessage1);
                                            forgeterror.setClickable(true);
                                            forgeterror.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Dialling is offered only when a SIM is ready;
                                                    // otherwise the click does nothing.
                                                    if (isTelephonyEnabled()) {
                                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+000 00 000000"));
                                                        startActivity(intent);

                                                    }
                                                }
                                            });

                                        }
                                        if (result.getMessage().equals("OK")) {
                                            alertDialog1();
                                        }


                                }
                            }
                            else {
                                noConnection();
                            }
                        } else {
                            noConnection();

                        }
                    }
                    else {
                        noConnection();
                    }
                }
                else {
                    noConnection();
                }
            }
            else {
                noConnection();
            }
        }
    };
    /**
     * Handles the activation reply. getError true shows errorlock. False stores phone and token
     * the same way as handler does, then shows a progress dialog again, because it was dismissed
     * above, and requests the balance.
     */
    private Handler handler3 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (dialogABoolean) {
                return;
            }
            if (msg != null) {
                Bundle b = msg.getData();
                if (b != null) {
                    Messages result = (Messages) b.getSerializable("result");
                    if (result != null) {
                        if ((msg.peekData() != null)) {
                            if (!getResources().getString(
                                    R.string.errorOccured)
                                    .equals(result)) {

                                switch (msg.what) {
                                    case 1:
                                        noConnection();
                                        break;
                                    case 0:
                                        dismissProgressDialog();
                                        if (result.getError()) {
                                            errorlock.setVisibility(View.VISIBLE);
                                            errorlock.setText("Գաղտնաբառը սխալ է");

                                        }
                                        if (result.getError()== false) {
                                            PreferenceUtil.writePreference(Lin.this, "HERAXOS", result.getPhone());
                                            PreferenceUtil.writePreference(Lin.this, "phone", result.getPhone());
                                            PreferenceUtil.writePreference(Lin.this, "UserId", result.getToken());
                                            CategoryResourceUrils.categoryMap.put("UserId", result.getToken());
                                            showProgressDialog1();
                                            AuthorisationService.GetUserBalance(CategoryResourceUrils.categoryMap.get("UserId")
                                                    , Lin.this, handlerbal);
                                            // Closes the forgot-login dialog held in dialog.
                                            dialogDismiss();

                                        }
                                }

                            }
                            else {
                                noConnection();
                            }
                        } else {

                            noConnection();

                        }
                    }
                    else {
                        noConnection();
                    }
                }
                else {
                    noConnection();
                }
            }
            else {
                noConnection();
            }
        }
    };

    public void onIgindClick(View view) {


        alertDialogHomePage();

    }

    public void generalOnClick(View view) {
        // Closes the sliding menu before opening the home-page dialog.
        leftSlidingMenu.showContent(true);
        alertDialogHomePage();
    }
    /**
     * Removes spaces only; for example, "91 234 567" becomes "91234567".
     */
    public String textFormater(String phnumber10){
        phnumber10=phnumber10.replace(" ","");

        return phnumber10;
    }

    /**
     * True only when the telephony service exists and the SIM reports the ready state.
     */
    private boolean isTelephonyEnabled() {
        TelephonyManager tm = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        return tm != null && tm.getSimState()==TelephonyManager.SIM_STATE_READY;
    }
    /**
     * Closes any progress dialog and shows the shared error dialog. alertDialog0 still suppresses
     * it after a cancel.
     */
    private void noConnection() {

        dismissProgressDialog();

        alertDialog0();

    }

}
