// Small replacement, written for this app, of the outside image-processing framework: a filter made of filters.
package project.android.imageprocessing.filter;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

/**
 * The group's input goes to its initial filters; what its terminal filters hand back to the group
 * (they have the group as a target) goes on to the group's own targets.
 */
public class GroupFilter extends BasicFilter {
	private final List<BasicFilter> initialFilters = new ArrayList<BasicFilter>();
	private final List<BasicFilter> terminalFilters = new ArrayList<BasicFilter>();
	private final List<BasicFilter> filters = new ArrayList<BasicFilter>();

	protected void registerInitialFilter(BasicFilter filter) {
		initialFilters.add(filter);
		registerFilter(filter);
	}

	protected void registerFilter(BasicFilter filter) {
		if (!filters.contains(filter)) {
			filters.add(filter);
		}
	}

	protected void registerTerminalFilter(BasicFilter filter) {
		terminalFilters.add(filter);
		registerFilter(filter);
	}

	@Override
	public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
		if (terminalFilters.contains(source)) {
			for (GLTextureInputRenderer target : targets) {
				target.newTextureReady(texture, this, newData);
			}
		} else {
			for (BasicFilter filter : initialFilters) {
				filter.newTextureReady(texture, source, newData);
			}
		}
	}

	@Override
	public int getWidth() {
		return terminalFilters.isEmpty() ? super.getWidth() : terminalFilters.get(0).getWidth();
	}

	@Override
	public int getHeight() {
		return terminalFilters.isEmpty() ? super.getHeight() : terminalFilters.get(0).getHeight();
	}

	@Override
	public void destroy() {
		super.destroy();
		for (BasicFilter filter : filters) {
			filter.destroy();
		}
	}
}
