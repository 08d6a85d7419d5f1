/*
 * Validates email, name and phone input by first rejecting a value that is empty after trimming,
 * then matching the untrimmed value against a pattern; null input throws NullPointerException.
 */
package com.lorvilia.prestashopbasemodule.helper;

import android.util.Patterns;

import java.util.regex.Pattern;

public class ValidationHelper {

    public static boolean isValidEmail(String value){
        return !value.trim().isEmpty() && Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    public static boolean isValidName(String value){
        Pattern pattern;
        String nameValidation = "^[^0-9!<>,;?=+()@#\"\u00b0{}_$%:]*$";
        pattern = Pattern.compile(nameValidation);
        return !value.trim().isEmpty() && pattern.matcher(value).matches();
    }

    public static boolean isValidPhone(String value){
        // Allows 0 to 12 characters from digits, plus, dot, space, parentheses and hyphen, so a
        // 13-character number fails.
        String validPhonePattern = "^[+0-9. ()-]{0,12}$";
        return !value.trim().isEmpty() && Pattern.compile(validPhonePattern).matcher(value).matches();
    }
}
