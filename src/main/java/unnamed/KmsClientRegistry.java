/*
 * Holds a shared copy-on-write list of clients. checkSupportedClient never returns normally: it
 * throws a GeneralSecurityException for an empty list, and whatever StringUtils.unexpectedElement
 * yields otherwise.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class KmsClientRegistry
{
	public static final CopyOnWriteArrayList clients = new CopyOnWriteArrayList<>();
	
	public static void checkSupportedClient(String keyUri) throws GeneralSecurityException
	{
		Iterator i = clients.iterator();
		
		if (i.hasNext())
			throw StringUtils.unexpectedElement(i);
		
		throw new GeneralSecurityException("No KMS client does support: " + keyUri);
	}
}
