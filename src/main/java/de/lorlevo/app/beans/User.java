/*
 * Models the signed-in user and their devices, and sorts those devices by whether they share the
 * user's synchronised configuration group. Every lookup goes through getClients, which turns a
 * missing list into an empty one. Client ids are compared ignoring case throughout. The current
 * device is found by the id from ConfigSync.
 */
package de.lorlevo.app.beans;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigSync;

/**
 * The signed-in user as the server sends it: n name, s signature (of the name), iu image url, scid
 * id of the configuration group that is synchronised, c the user's clients (devices).
 */
public class User {
	public String n;
	public String s;
	public String iu;
	public String scid;
	private List<Client> c;

	/** A device of the user. */
	public static class Client {
		public String id;
		/** Last access time. */
		public long ats;
		/** Software (app version) and hardware (device) names. */
		public String sw;
		public String hw;
		/** Id of the configuration group the client uses. */
		public String cid;
		/** License: "top", "pro" or "lite". */
		public String lc;
		/** Time of the last synchronisation, 0 when never. */
		public long sts;

		public long getSynchronisationTimestamp() {
			return sts;
		}

		public String getLicense() {
			return lc;
		}
	}

	public List<Client> getClients() {
		// When there is no list, a fresh empty list is returned each time, so anything added to it
		// is not kept. Otherwise the live list is returned, and changes to it change this user.
		return c == null ? new ArrayList<>(0) : c;
	}

	/** The client with that id (ignoring case), or null. */
	public Client getClient(String id) {
		if (id == null) return null;
		for (Client client : getClients()) {
			if (id.equalsIgnoreCase(client.id)) return client;
		}
		return null;
	}

	/** The client of this device. */
	public Client getCurrentClient() {
		return getClient(ConfigSync.getClientId());
	}

	/** True when the client uses the synchronised configuration group. */
	public boolean isClientSyncing(Client client) {
		// Syncing needs a known group id and an exact match with the client's cid. A null client,
		// a null scid or a client without cid all give false.
		return client != null && scid != null && scid.equals(client.cid);
	}

	public boolean isClientSyncing(String id) {
		return isClientSyncing(getClient(id));
	}

	/** The syncing clients except the one with that id. */
	public List<Client> getSyncedClientsWithout(String id) {
		return getClientsWithout(id, true);
	}

	/** The clients that do not sync, except the one with that id. */
	public List<Client> getOtherClientsWithout(String id) {
		return getClientsWithout(id, false);
	}

	/**
	 * A null id matches no client, so every client is kept. For example, with A and C in the group
	 * and B outside it, getSyncedClientsWithout("a") gives [C] and getOtherClientsWithout("a")
	 * gives [B].
	 */
	private List<Client> getClientsWithout(String id, boolean syncing) {
		List<Client> result = new ArrayList<>();
		for (Client client : getClients()) {
			// Clients without an id are never skipped here.
			if (client.id != null && client.id.equalsIgnoreCase(id)) continue;
			if (isClientSyncing(client) == syncing) result.add(client);
		}
		return result;
	}
}
