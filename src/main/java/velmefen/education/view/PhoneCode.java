/*
 * Four-slot verification code entry built on an EditText: any text typed is moved out of the
 * EditText into the codes list and shown in the matching TextView, and the delete key removes the
 * last entry. After every add or removal, updateCodeViews redraws all four slots and dispatchInput
 * notifies the listener. It sends onCodeComplete with the joined code once four entries exist,
 * otherwise onCodeIncomplete. Both constructors run initView, which inflates, binds and then
 * attaches listeners in that order.
 */
package velmefen.education.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import velmefen.education.R;

public class PhoneCode extends RelativeLayout {
    public Context context;

    public TextView codeText1;
    public TextView codeText2;
    public TextView codeText3;
    public TextView codeText4;
    public EditText codeInput;
    /**
     * Holds the entered characters in order; afterTextChanged never grows it past four entries.
     */
    public List<String> codes = new ArrayList<>();
    public OnInputListener inputListener;


    public PhoneCode(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public interface OnInputListener{
        void onCodeComplete(String code);

        void onCodeIncomplete();
    }

    /**
     * bindViews must run before addListeners, which dereferences codeInput.
     */
    public final void initView(){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = LayoutInflater.from(context).inflate(R.layout.view_phone_code, this);
        bindViews(view);
        addListeners();
    }


    public final void bindViews(View view){
        codeText1 = view.findViewById(R.id.txtCode1);
        codeText2 = view.findViewById(R.id.txtCode2);
        codeText3 = view.findViewById(R.id.txtCode3);
        codeText4 = view.findViewById(R.id.txtCode4);
        codeInput = view.findViewById(R.id.edtPwd);
        view.findViewById(R.id.view1);
        view.findViewById(R.id.view2);
        view.findViewById(R.id.view3);
        view.findViewById(R.id.view4);
    }

    public final void addListeners(){
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the input triggers this watcher again with empty text, which the length
                // check skips. Whatever was typed becomes one entry, so pasting "12" fills one
                // slot with "12"; input that arrives after four entries is cleared and dropped.
                if (s != null && s.length() > 0) {
                    codeInput.setText("");
                    if (codes.size() < 4) {
                        codes.add(s.toString());
                        updateCodeViews();
                    }
                }
            }
        });

        codeInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of delete counts, so one press removes one entry. Returning
                // true consumes the key, while an empty list returns false and lets the key
                // through.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (codes.size() > 0) {
                        codes.remove(codes.size() - 1);
                        updateCodeViews();
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Slots past the list size are set to empty, which clears characters left over after a
     * deletion.
     */
    public final void updateCodeViews() {
        String code1 = "";
        String code2 = "";
        String code3 = "";
        String code4 = "";
        if (codes.size() >= 1) {
            code1 = codes.get(0);
        }
        if (codes.size() >= 2) {
            code2 = codes.get(1);
        }
        if (codes.size() >= 3) {
            code3 = codes.get(2);
        }
        if (codes.size() >= 4) {
            code4 = codes.get(3);
        }

        codeText1.setText(code1);
        codeText2.setText(code2);
        codeText3.setText(code3);
        codeText4.setText(code4);

        dispatchInput();
    }

    /**
     * Runs on every change, so deleting from four entries to three sends onCodeIncomplete; with no
     * listener set, nothing happens.
     */
    public final void dispatchInput(){
        if(inputListener == null) return;
        if(codes.size() == 4) {
            inputListener.onCodeComplete(getPhoneCode());
        }else {
            inputListener.onCodeIncomplete();
        }
    }

    public void setOnInputListener(OnInputListener listener) {
        this.inputListener = listener;
    }

    /**
     * Joins the entries in input order, so ["1","2","3","4"] gives "1234".
     */
    public String getPhoneCode() {
        StringBuilder phoneCode = new StringBuilder();
        for (String code : codes) {
            phoneCode.append(code);
        }
        return phoneCode.toString();
    }

}
