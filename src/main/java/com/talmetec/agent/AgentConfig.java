package com.talmetec.agent;

/**
 * The agent's settings, as the config refresh sets them.
 */
final class AgentConfig {
	/** Whether the agent logs its own failures; true while the app is debuggable. */
	static volatile boolean debugEnabled = false;
}
