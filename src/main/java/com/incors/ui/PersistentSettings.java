package com.incors.ui;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Properties;

import javax.jnlp.BasicService;
import javax.jnlp.FileContents;
import javax.jnlp.PersistenceService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;

/**
 * Stores and loads application properties through the JNLP persistence
 * service, keyed by the code base of the application.
 */
public class PersistentSettings
{
	// The write method.
	public static void save( Properties properties )
	{
		PersistenceService pService = null;
		BasicService bService = null;

		// The following code segment attempts to obtain access
		// to the persistence service and the code base of the application.
		try {
			pService = (PersistenceService)
				ServiceManager.lookup(decrypt(""));
			bService = (BasicService)
				ServiceManager.lookup(decrypt(""));

		} catch ( UnavailableServiceException e ) {
		}

		// If the persistence service is available.
		if (pService != null && bService != null)
		{
			try {
				URL codeBase = bService.getCodeBase();
				System.out.println(decrypt("")+codeBase.getPath());
				// an existing entry is removed before it is created again
				try {
					pService.delete(codeBase);
				} catch ( Exception ex ) {
				}
				long maxsize = 5000;
				long reallocatedSpace = pService.create(codeBase, maxsize);
				System.out.println(decrypt("")+reallocatedSpace);
				FileContents fc = pService.get(codeBase);
				OutputStream os = fc.getOutputStream(false);
				try {
					ObjectOutputStream oos = new ObjectOutputStream( os );
					oos.writeObject( properties );
					oos.close();
				} finally {
					os.close();
				}

				pService.setTag(codeBase, PersistenceService.CACHED);

			} catch( Exception ex ) {
				ex.printStackTrace();
			}
		}
	}

	// The read method.
	public static Properties load()
	{
		PersistenceService pService = null;
		BasicService bService = null;

		// The following code segment attempts to obtain access
		// to the persistence service and the code base of the
		// application.
		try {
			pService = (PersistenceService)
				ServiceManager.lookup(decrypt(""));
			bService = (BasicService)
				ServiceManager.lookup(decrypt(""));

		} catch ( UnavailableServiceException e ) {
		}

		// If the persistence service is available.
		if (pService != null && bService != null)
		{
			try {
				//Get the saved file.
				FileContents fc = pService.get(bService.getCodeBase());
				InputStream is = fc.getInputStream();
				try {
					ObjectInputStream ois = new ObjectInputStream( is );
					Properties prop = (Properties)ois.readObject();
					ois.close();
					return prop;
				} finally {
					is.close();
				}
			} catch ( Exception ex ) {
				// falls back to empty properties
			}
		}
		return new Properties();
	}

	// XOR with a five-character key
	static private String decrypt(String str)
	{
		char[] ach = str.toCharArray();
		int len = ach.length;
		int i = 0;
		for (; i < len; ++i)
			ach[i] = (char)(ach[i] ^ "\u0032\u0069\u001b\u004d\u0015"
				.charAt(i % 5));
		return new String(ach);
	}
}
