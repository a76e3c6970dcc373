/*
 * Holds a contact string together with a list of ContactModel entries from the vo package; both
 * start null and are only read and written through these accessors.
 */
package com.solsator.fitzero.data.bean.model;

import com.solsator.fitzero.data.bean.vo.ContactModel;

import java.util.List;

public class ContactsResult {

	private String mContactString;
	private List<ContactModel> mContactModels;

	public String getContactString() {
		return mContactString;
	}

	public void setContactString(String mContactString) {
		this.mContactString = mContactString;
	}

	public List<ContactModel> getContactModels() {
		return mContactModels;
	}

	public void setContactModels(List<ContactModel> mContactModels) {
		this.mContactModels = mContactModels;
	}

}
