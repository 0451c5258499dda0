// Stand-in for the host server's DN helper: turns an organisation DN into a realm name.
package org.braledex.openam.core;

public class DNWrapper {

    public String orgNameToRealmName(String orgName) {
        if (!orgName.contains("=")) {
            return orgName;
        }
        StringBuilder realm = new StringBuilder();
        for (String rdn : orgName.split(",")) {
            String[] pair = rdn.split("=", 2);
            if (pair[0].trim().equalsIgnoreCase("o")) {
                realm.insert(0, "/" + pair[1].trim());
            }
        }
        return realm.length() == 0 ? "/" : realm.toString();
    }
}
