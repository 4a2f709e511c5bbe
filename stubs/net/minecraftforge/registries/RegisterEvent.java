// Stand-in for Forge's registration event, posted on each mod's event bus.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
