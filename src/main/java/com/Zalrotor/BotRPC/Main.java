/*
 * Rotates the bot's Discord presence through entries from the "RPCs" list in config.yml. Enabling
 * loads the config into a shared static field and starts a timer. On each tick the timer takes the
 * next entry, parses and checks it, and passes it to setPresence. Disabling cancels that timer.
 */
package com.Zalrotor.BotRPC;

import com.jdaplug.JDAPlug;
import com.jdaplug.configmanager.FileConfiguration;
import com.jdaplug.plugins.JavaPlugin;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import net.dv8tion.jda.api.entities.Activity;
import net.dv8tion.jda.api.managers.Presence;

public class Main extends JavaPlugin {

    public static FileConfiguration config;

    private Timer timer;

    @Override
    protected void onEnable() {
        config = getConfig("config.yml");
        startTask();
    }

    @Override
    protected void onDisable() {
        timer.cancel();
    }

    public void startTask(){

            // The list is read from config once, when the task is built, so this timer does not
            // see later config edits.
            TimerTask timerTask = new TimerTask() {

                // Entries have the form "TYPE:text" or "STREAMING:text:url"
                List<String> list = config.getList("RPCs").stream().map(Object::toString).collect(Collectors.toList());

                int index = 0;

                @Override
                public void run() {
                    // Wraps around: with 3 entries, index 3 resets to 0.
                    if(index>=list.size()){
                        index = 0;
                    }

                    // The index advances before validation, so a rejected entry is passed over and
                    // the next tick moves on.
                    String entry = list.get(index++);

                    if(!entry.contains(":"))return;

                    String[] split = entry.split(":", 3);

                    String type = split[0].replace(" ","");
                    String text = split[1];

                    if(!type.equalsIgnoreCase("COMPETING")
                            && !type.equalsIgnoreCase("PLAYING")
                            && !type.equalsIgnoreCase("LISTENING")
                            && !type.equalsIgnoreCase("WATCHING")
                            && !type.equalsIgnoreCase("STREAMING")){
                        JDAPlug.getLogger().info("Invalid type "+type);
                        return;
                    }

                    // A streaming entry needs a third part for its URL.
                    if(text.trim().isEmpty()||split.length<3&&type.equalsIgnoreCase("STREAMING"))return;

                    setPresence(type,split,text);
                }
            };

            timer = new Timer();

            // The first update comes after 10 seconds, then one every 10 seconds.
            timer.schedule(timerTask,10000,10000);
    }

    /**
     * The final else assumes the type is STREAMING and split has three parts, which run checks
     * first.
     */
    public static void setPresence(String type, String[] split, String text){
        Presence presence = JDAPlug.getJDA().getPresence();
        if(type.equalsIgnoreCase("COMPETING")){
            presence.setActivity(Activity.competing(text));
        }else if (type.equalsIgnoreCase("PLAYING")){
            presence.setActivity(Activity.playing(text));
        }else if (type.equalsIgnoreCase("LISTENING")){
            presence.setActivity(Activity.listening(text));
        }else if (type.equalsIgnoreCase("WATCHING")){
            presence.setActivity(Activity.watching(text));
        }else{
            presence.setActivity(Activity.streaming(text,split[2]));
        }
    }
}
