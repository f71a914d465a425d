/*
 * Gson-mapped result whose username list comes from the JSON key Collection; the list stays null
 * when that key is absent.
 */
package ca.com.melvono.celero.pbc.aliasrecovery.services.aliasusername;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecoverUsernameByContactResponse implements Serializable {

	@SerializedName("Collection")
	private List<UsernameData> listUsernames;

	public List<UsernameData> getListUsernames() {
		return listUsernames;
	}
}
