/*
 * Stored phone number together with two long values, timeNextCodeRequest and
 * timeNextAuthMethodRequest.
 */
package com.renrevia.sklad.data.db;

import io.objectbox.annotation.Entity;

@Entity
public class PhoneNumbersEntity {
    public long id;

    public String phone;
    public long timeNextCodeRequest;
    public long timeNextAuthMethodRequest;
}
