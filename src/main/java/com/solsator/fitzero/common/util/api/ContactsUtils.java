/*
 * Reads the device's contacts into a flat list of name and phone pairs, one entry per phone number
 * with spaces removed. It also offers lookups that match a number against the value
 * CryptoUtils.encryptByMD5 gives for each stored phone. getContacts runs the read through
 * RxSchedulers.applyIOToMainThreadSchedulers and builds a ContactsResult holding the list and a
 * comma-joined phone string. It keeps that result in the singleton so later calls emit it
 * directly; flush drops the singleton and with it that cache.
 */
package com.solsator.fitzero.common.util.api;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.solsator.fitzero.common.rx.ClassicOnSubscribe;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.util.CryptoUtils;
import com.solsator.fitzero.data.bean.vo.ContactModel;
import com.solsator.fitzero.data.bean.model.ContactsResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public final class ContactsUtils {
	private static ContactsUtils sInstance;

	private ContactsResult mContactsResult;

	private ContactsUtils() {

	}

	public static ContactsUtils getInstance() {
		if (sInstance == null) {

			sInstance = new ContactsUtils();
		}
		return sInstance;
	}

	public static void flush() {
		sInstance = null;
	}

	private static String getContactName(List<ContactModel> contactInfos, String number) {
		String result = null;
		if (contactInfos == null) {
			return null;
		}
		for (ContactModel info : contactInfos) {
			// number is compared with the encrypted form of each phone, so callers pass that
			// encoded value rather than a raw number; the first matching entry's name wins.
			if (number != null && number.equals(CryptoUtils.encryptByMD5(info.phone))) {

				result = info.name;
				break;
			}
		}
		return result;
	}

	public static boolean isMyContact(List<ContactModel> contactInfos, String number) {
		boolean result = false;
		if (contactInfos == null) {
			return false;
		}
		for (ContactModel info : contactInfos) {
			// Same match rule as getContactName; a null number never matches.
			if (number != null && number.equals(CryptoUtils.encryptByMD5(info.phone))) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * 校验手机是否有效
	 *
	 * @param phone
	 *
	 * @return
	 */
	public static boolean isAvailablePhone(String phone) {
		boolean result = false;

		// The literal text "null" is rejected along with null and empty, e.g. "null" gives false
		// while " " gives true.
		if (phone == null || "null".equals(phone) || phone.isEmpty()) {
			result = false;
		} else {
			result = true;
		}
		return result;
	}

	public static String getReadableContact(List<ContactModel> contactInfos, String number) {
		String name = getContactName(contactInfos, number);
		// An unmatched number yields an empty string instead of null.
		return name == null ? "" : name;
	}

	// 读取本地联系人
	public static List<ContactModel> getContactInfos(Context ctx) {
		Cursor phones = null;
		Cursor contacts = null;
		List<ContactModel> contactInfos = new ArrayList<>();
		try {
			ContentResolver resolver = ctx.getContentResolver();
			// 获取手机联系人
			contacts = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
			// A null or empty contacts cursor returns a fresh empty list.
			if (contacts != null && contacts.getCount() > 0) {
				ContactModel info = null;
				while (contacts.moveToNext()) {
					// 获取联系人ID
					String contactId = contacts.getString(contacts.getColumnIndex(ContactsContract.Contacts._ID));
					// 获取联系人的名字
					String name = contacts.getString(contacts.getColumnIndex
							(ContactsContract.Contacts.DISPLAY_NAME));
					// 联系人是否有电话号码
					String hasPhone = contacts.getString(contacts.getColumnIndex
							(ContactsContract.Contacts.HAS_PHONE_NUMBER));
					// A HAS_PHONE_NUMBER value that does not parse drops into the outer catch, which
					// returns the contacts read so far.
					if (Integer.parseInt(hasPhone) > 0) {
						// has phone
						//以联系人ID为条件取出他全部的手机号
						phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
								ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
						// 查询失败时停止读取后续联系人
						if (phones == null) {
							break;
						}
						while (phones.moveToNext()) {
							info = new ContactModel();
							info.name = name;
							// Spaces are stripped, e.g. "138 0000 0000" is stored as
							// "13800000000"; a contact with several numbers gives several entries
							// sharing one name.
							info.phone = phones.getString(phones.getColumnIndex(ContactsContract.
									CommonDataKinds.Phone.NUMBER)).replace(" ", "");
							contactInfos.add(info);
						}
						// Each phones cursor is closed before the next query reassigns it; the
						// finally block only reaches the one still held at exit.
						phones.close();
					}
				}
				return contactInfos;
			} else {
				return new ArrayList<>();
			}
		} catch (Exception e) {
			// Any error keeps the contacts read so far.
			return contactInfos;
		} finally {
			if (contacts != null) {
				contacts.close();
			}
			if (phones != null) {
				phones.close();
			}
		}
	}


	public Observable<ContactsResult> getContacts(final Context context) {
		Observable<ContactsResult> contactInfos;
		// A cached result skips the query entirely; it is set only when a read completes through
		// the map below.
		if (mContactsResult != null) {
			contactInfos = Observable.just(mContactsResult);
		} else {
			contactInfos = Observable.create(new ClassicOnSubscribe<List<ContactModel>>() {
				@Override
				protected List<ContactModel> onAction() throws Throwable {
					return getContactInfos(context);
				}
			}).map(new Func1<List<ContactModel>, ContactsResult>() {
				@Override
				public ContactsResult call(List<ContactModel> contactInfos1) {
					StringBuilder stringBuilder = new StringBuilder();
					for (ContactModel phoneStr : contactInfos1) {
						// Every phone is followed by a comma, so the string ends with one, e.g.
						// phones a and b give "a,b,".
						stringBuilder.append(phoneStr.phone).append(",");
					}
					mContactsResult = new ContactsResult();
					mContactsResult.setContactModels(contactInfos1);
					mContactsResult.setContactString(stringBuilder.toString());
					return mContactsResult;
				}
			});
		}
		return contactInfos.compose(RxSchedulers.<ContactsResult>applyIOToMainThreadSchedulers());
	}
}
