// Stand-in for the Borland class com.borland.dx.sql.dataset.ConnectionDescriptor, written for this project from its callers.
package com.borland.dx.sql.dataset;

import java.util.Properties;

/** Where and how a Database connects: JDBC URL, user, password, driver class and extra properties. */
public class ConnectionDescriptor {
    final String url, user, password, driver;
    final Properties properties;

    public ConnectionDescriptor(String url, String user, String password, boolean promptPassword, String driver) {
        this(url, user, password, promptPassword, driver, null);
    }

    public ConnectionDescriptor(String url, String user, String password, boolean promptPassword, String driver, Properties properties) {
        this.url = url;
        this.user = user;
        this.password = password;
        this.driver = driver;
        this.properties = properties;
    }
}
