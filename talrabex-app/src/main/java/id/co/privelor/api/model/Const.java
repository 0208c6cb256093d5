/*
 * Groups string constants for axis types, tablet stream layouts and registration providers. Each
 * group carries an empty marker annotation that tags values meant to hold one of its constants.
 */
package id.co.privelor.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Const {
/**
 * Private constructors keep these holder classes from being created.
 */
private Const() { }

public static final class Axis {
	public static final class Type {
		public static final String TOP_STORIES = "top_stories";
		public static final String TOPIC = "topic";
		public static final String SOURCE = "source";
		public static final String FAVORITES = "favorites";

		/**
		 * CLASS retention keeps the mark in class files but not for reflection at runtime. Nothing
		 * here checks that a marked value is one of these constants.
		 */
		@Retention(RetentionPolicy.CLASS) public @interface AxisType { }

		private Type() { }
	}
}

public static final class Stream {

	private Stream() { }

	public static final class TabletLayout {
		public static final String LAYOUT_1 = "layout_1";
		public static final String LAYOUT_2 = "layout_2";
		public static final String LAYOUT_3 = "layout_3";
		public static final String LAYOUT_FAVORITE = "layout_favorite";

		private TabletLayout() { }

		@Retention(RetentionPolicy.CLASS) public @interface TabletStreamLayout { }
	}
}

public static final class Authenticate {

	private Authenticate() { }

	public static final class RegisteredVia {

		public static final String PROVIDER_EMAIL = "email";
		public static final String PROVIDER_FACEBOOK = "facebook";
		public static final String PROVIDER_TWITTER = "twitter";
		public static final String PROVIDER_GUEST = "guest";

		@Retention(RetentionPolicy.CLASS) public @interface RegistrationProvider { }
	}
}
}
