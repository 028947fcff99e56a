// Stand-in for the JDAPlug host and for Discord: the bot's presence is kept here and logged.
package com.jdaplug;

import java.lang.reflect.Proxy;
import java.util.logging.Logger;

import net.dv8tion.jda.api.JDA;
import net.dv8tion.jda.api.entities.Activity;
import net.dv8tion.jda.api.managers.Presence;

public class JDAPlug {

    private static final Logger logger = Logger.getLogger("JDAPlug");

    private static Activity activity;

    /**
     * The activity is only stored and logged here, whereas real JDA also sends it to Discord.
     */
    private static final Presence presence = (Presence) Proxy.newProxyInstance(JDAPlug.class.getClassLoader(), new Class[]{Presence.class}, (proxy, method, args) -> {
        if(method.getName().equals("setActivity")){
            activity = (Activity) args[0];
            logger.info("Presence "+activity);
        }
        return activity;
    });

    private static final JDA jda = (JDA) Proxy.newProxyInstance(JDAPlug.class.getClassLoader(), new Class[]{JDA.class}, (proxy, method, args) -> presence);

    public static Logger getLogger(){
        return logger;
    }

    public static JDA getJDA(){
        return jda;
    }
}
