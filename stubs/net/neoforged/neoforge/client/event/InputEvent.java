// Stand-in of NeoForge's class, not its code (see README).
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class InputEvent extends Event {
    public static class Key extends InputEvent {
        private final int key, action, modifiers;
        /**
         * scanCode is dropped, unlike NeoForge, which exposes it.
         */
        public Key(int key, int scanCode, int action, int modifiers) { this.key = key; this.action = action; this.modifiers = modifiers; }
        public int getKey() { return key; }
        public int getAction() { return action; }
        public int getModifiers() { return modifiers; }
    }
    public abstract static class MouseButton extends InputEvent {
        private final int button, action;
        /**
         * modifiers are dropped, unlike NeoForge, which exposes them.
         */
        protected MouseButton(int button, int action, int modifiers) { this.button = button; this.action = action; }
        public int getButton() { return button; }
        public int getAction() { return action; }
        public static class Pre extends MouseButton implements ICancellableEvent {
            public Pre(int button, int action, int modifiers) { super(button, action, modifiers); }
        }
    }
}
