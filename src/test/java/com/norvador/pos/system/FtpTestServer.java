package com.norvador.pos.system;

import org.apache.ftpserver.ConnectionConfigFactory;
import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/**
 * An FTP server on this machine (Apache FtpServer) that takes anonymous uploads into a temporary
 * folder, for the upload of the database and the logs.
 */
final class FtpTestServer {

    /**
     * Home folder of the anonymous user; uploaded files appear beneath it.
     */
    final File root;
    private final FtpServer server;
    private final Listener listener;

    /** Starts the server on loopback at the port (0: any free one). */
    FtpTestServer(int port) throws Exception {
        root = Files.createTempDirectory("ftp-root").toFile();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setServerAddress("127.0.0.1");
        listenerFactory.setPort(port);
        DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
        // Passive data connections are offered on loopback as well, so file transfers stay on this
        // machine.
        data.setPassiveAddress("127.0.0.1");
        listenerFactory.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
        listener = listenerFactory.createListener();
        factory.addListener("default", listener);
        ConnectionConfigFactory connections = new ConnectionConfigFactory();
        // Anonymous login has to be allowed in the connection settings, besides the anonymous user
        // existing in the user manager.
        connections.setAnonymousLoginEnabled(true);
        factory.setConnectionConfig(connections.createConnectionConfig());
        BaseUser anonymous = new BaseUser();
        anonymous.setName("anonymous");
        anonymous.setHomeDirectory(root.getAbsolutePath());
        // WritePermission is the user's only authority, which is what lets uploads be stored.
        anonymous.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
        // Saving the user is what makes it known to the server built next.
        factory.getUserManager().save(anonymous);
        server = factory.createServer();
        server.start();
    }

    /**
     * Read from the listener, which is where the actual port is found when 0 was passed.
     */
    int port() {
        return listener.getPort();
    }

    /**
     * Stops the server; the root folder stays on disk.
     */
    void stop() throws FtpException {
        server.stop();
    }
}
