package com.incors.ui;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.jnlp.BasicService;
import javax.jnlp.PersistenceService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;

import unnamed.Tejina;

public class StateStore implements com.incors.d.KeyValidator {
    private static final String emptyPath = "";

    public boolean validate(com.incors.d.LicenseKey key) {
        if(key != null && key.matchesVersion(Tejina.localeConfig) &&
           key.matchesType(1) &&
           !key.hasFeatures())
            return true;

        else
            return false;
    }

    public static boolean save(com.incors.d.LicenseKey license) {
        if(Tejina.embedded)
            return saveToService(license);
        else
            return saveToFile(license);
    }

    public static com.incors.d.LicenseKey load() {
        if(Tejina.embedded)
            return loadFromService();
        else
            return loadFromFile();
    }

    private static boolean saveToFile(com.incors.d.LicenseKey license) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(StateStore.xorText(""));
            ObjectOutputStream out = new ObjectOutputStream(fileOutputStream);
            out.writeObject(license.toString());

            out.close();
            fileOutputStream.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    private static com.incors.d.LicenseKey loadFromFile() {
        try {
            FileInputStream fileInputStream = new FileInputStream(StateStore.xorText(""));
            ObjectInputStream in = new ObjectInputStream(fileInputStream);
            String sLicense = (String) in.readObject();

            in.close();
            fileInputStream.close();
            return new com.incors.d.LicenseKey(sLicense);
        } catch (Exception ex) {
            return null;
        }
    }

    private static boolean saveToService(com.incors.d.LicenseKey license) {
        PersistenceService service = null;
        BasicService basic = null;
        try {
            service = (PersistenceService) ServiceManager.lookup(StateStore.xorText(""));
            basic = (BasicService) ServiceManager.lookup(StateStore.xorText(""));
        } catch (UnavailableServiceException ex) {
            service = null;
            basic = null;
        }

        if (service != null && basic != null) {
            try {
                String codeBase = basic.getCodeBase().toExternalForm();
                codeBase = codeBase.substring(0, codeBase.lastIndexOf(""));
                URL url = new java.net.URL(codeBase);
                try {
                    service.delete(url);
                } catch (Exception ex) {
                }

                service.create(url, 50L);

                javax.jnlp.FileContents fileContents = service.get(url);
                OutputStream outputStream = fileContents.getOutputStream(false);
                ObjectOutputStream out = new ObjectOutputStream(outputStream);
                out.writeObject(license.toString());

                out.close();
                outputStream.close();
                service.setTag(url, PersistenceService.CACHED);
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    private static com.incors.d.LicenseKey loadFromService() {
        PersistenceService service = null;
        BasicService basic = null;
        try {
            service = (PersistenceService) ServiceManager.lookup(StateStore.xorText(""));
            basic = (BasicService) ServiceManager.lookup(StateStore.xorText(""));
        } catch (UnavailableServiceException ex) {
            service = null;
            basic = null;
        }

        if (service != null && basic != null) {
            try {
                String codeBase = basic.getCodeBase().toExternalForm();
                codeBase = codeBase.substring(0, codeBase.lastIndexOf(""));
                URL url = new java.net.URL(codeBase);
                javax.jnlp.FileContents fileContents = service.get(url);
                InputStream inputStream = fileContents.getInputStream();

                ObjectInputStream in = new ObjectInputStream(inputStream);
                String sLicense = (String) in.readObject();

                in.close();
                inputStream.close();
                return new com.incors.d.LicenseKey(sLicense);
            } catch (Exception ex) {
                return null;
            }
        }
        return null;
    }

    private static String xorText(String text) {
        char[] chars = text.toCharArray();
        int length = chars.length;
        int i = 0;
        for (; i < length; ++i) {
            chars[i] = (char)(chars[i]
            ^ ((i % 5 == 0) ? 'F': (i % 5 == 1) ? 'y':
               (i % 5 == 2) ? '\u0003': (i % 5 == 3) ? '7':
               'V'
            ));
        }
        return new String(chars);
    }
}
