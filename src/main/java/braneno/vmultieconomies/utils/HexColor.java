package braneno.vmultieconomies.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;

/**
 * Turns '&' colour codes and &#RRGGBB hex colours into the '§' form that the game shows.
 */
public class HexColor {
    private static final Pattern HEX_COLOR = Pattern.compile("&#([0-9a-fA-F]{6})");

    public String hex(String message) {
        Matcher matcher = HEX_COLOR.matcher(message);
        StringBuilder colored = new StringBuilder();
        while (matcher.find()) {
            // &#RRGGBB is written as &x&R&R&G&G&B&B, the form the game reads
            StringBuilder color = new StringBuilder("&x");
            for (char digit : matcher.group(1).toCharArray()) {
                color.append('&').append(digit);
            }
            matcher.appendReplacement(colored, color.toString());
        }
        matcher.appendTail(colored);
        return ChatColor.translateAlternateColorCodes('&', colored.toString());
    }
}
