/*
 * Keeps a phone-number EditText grouped with spaces while the user types, pastes or deletes.
 * Digits are split 3-4-rest for area code 86 and 4-rest for 852 or 853; any other type is left
 * unformatted. Android calls beforeTextChanged, onTextChanged and afterTextChanged in that order
 * for each edit. The first two record the kind of edit and predict the cursor, and the last
 * rebuilds the text and restores the cursor. Rewriting the text re-enters all three callbacks, and
 * the format flag and the set-text mode absorb that.
 */
package com.garrora.user.fusion.binding;

import android.text.Editable;
import android.widget.EditText;

public class TalAccPhoneNumberTextWatcher implements android.text.TextWatcher {

    /**
     * Optional listener passed to setEditText. afterTextChanged forwards every change to it before
     * reformatting, so it sees the raw edit and then, through the nested callback, the spaced
     * text.
     */
    public interface TextWatcher {
        void afterTextChanged(Editable s);
    }

    private int type;//手机号区号：86、852、853
    private EditText etPhone;
    private static final int MODE_INSERT = 0;
    private static final int MODE_DELETE = 1;
    private static final int MODE_SET_TEXT = 2;

    /**
     * Stays true from setText until the nested afterTextChanged ends, so onTextChanged skips its
     * paste correction for text this class wrote itself.
     */
    private boolean format; //标记setText
    private int inputMode;   //标记输入的模式
    /**
     * Where the cursor should land in the formatted text. beforeTextChanged sets it, the callbacks
     * shift it past spaces, and afterTextChanged applies it.
     */
    private int curIndex;   //光标位置
    private String beforeStr = "";  //输入前文本

    private TextWatcher textWatcher;

    /**
     * format must be raised before setText, because setText fires all three callbacks
     * synchronously inside this call.
     */
    private void setText(String text) {
        format = true;
        etPhone.setText(text);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEditText(EditText etPhone, TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
        this.etPhone = etPhone;
        etPhone.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable editable) {

        if (textWatcher != null) {
            textWatcher.afterTextChanged(editable);
        }

        // Works on the digits alone so that old spaces never shift the grouping; "138 12" and
        // "13812" both give length 5.
        String s = editable.toString();
        //去除空格,方便加空格
        String replace = s.replace(" ", "");
        int length = replace.length();

        //存放拼接完要显示的字符串
        StringBuilder builder = new StringBuilder();

        //是插入文本时，空格可能要加多个
        if (inputMode == MODE_INSERT) {
            switch (type) {
                case 86:
                    // Three digits or fewer need no space, so only the cursor is put back.
                    if (length <= 3) {
                        etPhone.setSelection(curIndex);
                        return;
                    }
                    // Eight digits "13812345" become "138 1234 5"; seven digits stop after the
                    // second group, with no trailing space.
                    builder.append(replace.substring(0, 3));
                    builder.append(" ");
                    if (length <= 7) {
                        builder.append(replace.substring(3, length));
                    } else {
                        builder.append(replace.substring(3, 7));
                        builder.append(" ");
                        builder.append(replace.substring(7, length));
                    }
                    break;
                case 852:
                case 853:
                    if (length <= 4) {
                        etPhone.setSelection(curIndex);
                        return;
                    }
                    builder.append(replace.substring(0, 4));
                    builder.append(" ");
                    builder.append(replace.substring(4, length));
                    break;
                default:
                    // Any other area code is never spaced; the builder stays empty, so the check
                    // below ends the method.
                    etPhone.setSelection(curIndex);
                    break;
            }
        } else if (inputMode == MODE_DELETE) {
            // Deletion regroups the same way but keeps short text as it is, so a trailing space
            // left by the delete is dropped: "138 " becomes "138".
            switch (type) {
                case 86:
                    if (length > 3) {
                        builder.append(replace.substring(0, 3));
                        builder.append(" ");
                        if (length <= 7) {
                            builder.append(replace.substring(3, length));
                        } else {
                            builder.append(replace.substring(3, 7));
                            builder.append(" ");
                            builder.append(replace.substring(7, length));
                        }
                    } else {
                        builder.append(replace);
                    }
                    break;
                case 852:
                case 853:
                    if (length > 4) {
                        builder.append(replace.substring(0, 4));
                        builder.append(" ");
                        builder.append(replace.substring(4, length));
                    } else {
                        builder.append(replace);
                    }
                    break;
            }
        }
        // Stopping when nothing changes is what ends the recursion started by setText. The nested
        // call arrives here in set-text mode with an empty builder and clears format.
        if (builder.length() == 0 || builder.toString().equals(s)) {
            //设置setText标记
            format = false;
            return;
        }
        //设置内容，设置内容时beforeTextChanged现象和onTextChanged现象会再次出现
        if (etPhone != null) {
            setText(builder.toString());

            // curIndex can run past the new text's end, and setSelection throws for an
            // out-of-range position.
            try {
                //恢复光标位置
                etPhone.setSelection(curIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        // The old text, spaces included; onTextChanged uses its length to count how many spaces a
        // paste will add.
        beforeStr = s.toString();

        //判断setText的标记
        if (s.length() == count && start == 0 && count != 0) {
            //目前判断出是set text
            inputMode = MODE_SET_TEXT;
            //光标定位，跳过插入的空格
            switch (type) {
                // A whole-text replacement is how setText shows up here. If the cursor sat exactly
                // where a space was added (index 4 or 9 for 86, 5 for 852/853), it moves one step
                // right. Example: typing "1" after "138" leaves curIndex at 4, and setText("138
                // 1") with after 5 bumps it to 5, just after the new digit.
                case 86:
                    if (curIndex == 4 && after > 4) {
                        curIndex = curIndex + 1;
                    } else if (curIndex == 9 && after > 9) {
                        curIndex = curIndex + 1;
                    }
                    break;
                case 852:
                case 853:
                    if (curIndex == 5 && after > 5) {
                        curIndex = curIndex + 1;
                    }
                    break;
            }
        } else if (after == 0) {
            // For a pure deletion, the cursor goes to where the removed text began.
            inputMode = MODE_DELETE;
            curIndex = start;
            //删除到空格后时光标前移一位
            switch (type) {
                case 86:
                    // Removing the first digit after a space would leave the cursor behind a space
                    // that the reformat drops, so it steps back. Deleting "1" at index 4 of "138
                    // 1" gives curIndex 3, the end of "138".
                    if ((start == 4 && s.length() > 4) || (curIndex == 9 && s.length() > 9)) {
                        curIndex = curIndex - 1;
                    }
                    break;
                case 852:
                case 853:
                    if (start == 5 && s.length() > 5) {
                        curIndex = curIndex - 1;
                    }
                    break;
            }
        } else {
            inputMode = MODE_INSERT;
            // The cursor goes after the inserted characters. For a single keystroke, only the
            // set-text branch above adds one more, when a space lands there.
            curIndex = start + after;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        //一次输入多个字符时，按将要插入的空格数修正光标位置
        String _s = s.toString();
        // Only multi-character inserts that are not our own setText; single keystrokes keep the
        // cursor from beforeTextChanged. The thresholds compare the sum of the old length and the
        // inserted count with 4 and 7 (86) or 4 (852/853).
        if (!format && count > 1) {
            if (beforeStr == null || _s == null) {
                return;
            }
            //根据不同类型，不同偏移量
            switch (type) {
                case 86:
                    int beforeTextLength = beforeStr.length();
                    int onTextLength = count;
                    // Example: pasting "13812345678" into empty text gives 0 + 11 > 7, so curIndex
                    // goes from 11 to 13, the end of "138 1234 5678".
                    if (beforeTextLength <= 3) {
                        if ((beforeTextLength + onTextLength) > 7) {
                            curIndex = curIndex + 2;
                        } else if ((beforeTextLength + onTextLength) > 4) {
                            curIndex = curIndex + 1;
                        } else {
                            return;
                        }
                    } else if (beforeTextLength <= 7) {
                        if ((beforeTextLength + onTextLength) > 7) {
                            curIndex = curIndex + 1;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
                case 852:
                case 853:
                    beforeTextLength = beforeStr.length();
                    onTextLength = count;
                    // Old text longer than four characters already holds its single space.
                    if (beforeTextLength > 4) {
                        return;
                    } else if ((beforeTextLength + onTextLength) > 4) {
                        curIndex = curIndex + 1;
                    }
                    break;
            }
        }

    }
}
