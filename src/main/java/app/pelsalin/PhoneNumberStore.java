/*
 * Keeps, for each phone number, the times at which the next code request and the next auth-method
 * request are allowed, in the ObjectBox box passed in at construction. updateRequestTimes turns
 * relative cooldowns into absolute epoch-millisecond deadlines and upserts the record. findByPhone
 * looks a record up with a case-insensitive match, and deleteByPhone removes that record if one is
 * found.
 */
package app.pelsalin;

import com.renrevia.sklad.data.db.PhoneNumbersEntity;
import com.renrevia.sklad.data.db.PhoneNumbersEntityInfo;

import app.util.StringUtils;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.Calendar;

public class PhoneNumberStore {

	private final Box<PhoneNumbersEntity> box;

	PhoneNumberStore(Box<PhoneNumbersEntity> box) {
		this.box = box;
	}

	public void deleteByPhone(String phone) {
		PhoneNumbersEntity record = findByPhone(phone);
		if (record != null) {
			box.remove(record);
		}
	}

	/**
	 * Stores for the phone when the next code request and the next auth method request are allowed.
	 */
	public void updateRequestTimes(String phone, long cdCodeRequestSeconds, long cdSourceRequestSeconds) {
		if (StringUtils.isNullOrEmpty(phone)) {
			return;
		}
		// Reuses an existing record so that put overwrites it instead of adding a second row for
		// the same phone.
		PhoneNumbersEntity record = findByPhone(phone);
		if (record == null) {
			record = new PhoneNumbersEntity();
		}
		record.phone = phone;
		Calendar c = Calendar.getInstance();
		// The cooldown is cast to int before it is added. For example, a cooldown of 60 stores the
		// current time plus 60000 ms.
		c.add(Calendar.SECOND, (int) cdCodeRequestSeconds);
		record.timeNextCodeRequest = c.getTimeInMillis();
		// A separate Calendar is used so the second deadline starts from now, not from the first
		// deadline.
		Calendar c2 = Calendar.getInstance();
		c2.add(Calendar.SECOND, (int) cdSourceRequestSeconds);
		record.timeNextAuthMethodRequest = c2.getTimeInMillis();
		box.put(record);
	}

	/**
	 * Returns the first record that matches, or null when none does; both callers above rely on
	 * that null.
	 */
	public PhoneNumbersEntity findByPhone(String phone) {
		return box.query()
				.equal(PhoneNumbersEntityInfo.phoneProperty, phone, QueryBuilder.StringOrder.CASE_INSENSITIVE)
				.build()
				.findFirst();
	}
}
