/*
 * Plays view animation resources on a view and optionally notifies a listener when the animation
 * ends. A handler holds a target view and a default duration of 400 ms, and its three inner
 * helpers use these as defaults for their shorter overloads. BecomeVisible takes only entrance
 * types and shows the view when the animation starts, GoInvisible takes only exit types and sets
 * the view GONE when it ends, and the Animate helper accepts the combined AnimationType set. Every
 * overload funnels into a four-argument method that picks a resource, overrides its duration,
 * attaches a listener and starts it. setView and setDefaultTime return the handler so calls can be
 * chained.
 */
package com.torrorel.camtopdf.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torrorel.camtopdf.R;

public class MyAnimationsHandler {


    /**
     * The inner classes are non-static, so these helpers read the handler's current view and
     * defaultTime at each call rather than values captured when the handler was built.
     */
    public final BecomeVisible BecomeVisible = new BecomeVisible();
    public final GoInvisible GoInvisible = new GoInvisible();
    public final Animate SimpleAnimator = new Animate();

    /**
     * Invoked from onAnimationEnd; GoInvisible calls it after setting the view GONE, and the other
     * helpers call it with visibility left VISIBLE.
     */
    public interface AnimationFinishedListener {
        void onAnimationFinished();
    }

    /**
     * Accepts any AnimationType, entrance or exit, but sets the view VISIBLE at start for every
     * type and never hides it at the end, so after a TO_ or ZOOM_OUT type the view is still
     * VISIBLE unless the listener changes that.
     */
    public final class Animate {
        public void animate(AnimationType aType) {
            // Overloads without a view use the handler's view field, which holds whatever the
            // constructor or the latest setView stored; overloads without a time use defaultTime.
            animate(view, aType,defaultTime , null);
        }

        public void animate(AnimationType aType, long time) {
            animate(view, aType, time, null);
        }
        public void animate(AnimationType aType, AnimationFinishedListener listener) {
            animate(view, aType, defaultTime, listener);
        }

        public void animate(AnimationType aType, long time, AnimationFinishedListener listener) {
            animate(view, aType, time, listener);
        }

        public void animate(View which, AnimationType aType) { animate(which, aType, defaultTime, null); }
        public void animate(View which, AnimationType aType, long time) { animate(which, aType, time, null); }
        public void animate(View which, AnimationType aType, AnimationFinishedListener listener) { animate(which, aType, defaultTime, listener); }

        public void animate(final View which, AnimationType aType, long time, final AnimationFinishedListener listener) {
            // zoom_out is the fallback, and it is kept only when aType is null, because each of
            // the fourteen AnimationType constants has its own branch below.
            Animation animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.zoom_out);

            if (aType == AnimationType.FROM_TOP) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.appear_from_top);
            } else if (aType == AnimationType.FROM_BOTTOM) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.appear_from_bottom);
            } else if (aType == AnimationType.FROM_LEFT) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.appear_from_left);
            } else if (aType == AnimationType.FROM_RIGHT) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.appear_from_right);
            } else if (aType == AnimationType.FROM_TOP_LEFT) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.appear_from_top_left);
            } else if (aType == AnimationType.FROM_TOP_RIGHT) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.appear_from_top_right);
            } else if (aType == AnimationType.FROM_BOTTOM_LEFT) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.appear_from_bottom_left);
            } else if (aType == AnimationType.FROM_BOTTOM_RIGHT) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.appear_from_bottom_right);
            } else if (aType == AnimationType.ZOOM_IN) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.zoom_in);
            }else if (aType == AnimationType.TO_TOP) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.vanish_to_top);
            } else if (aType == AnimationType.TO_BOTTOM) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.vanish_to_bottom);
            } else if (aType == AnimationType.TO_LEFT) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.vanish_to_left);
            } else if (aType == AnimationType.TO_RIGHT) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.vanish_to_right);
            } else if (aType == AnimationType.ZOOM_OUT) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.zoom_out);
            }

            // setDuration overrides any duration the resource declares; with the defaults, every
            // type runs for 400 ms.
            animation.setDuration(time);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    which.setVisibility(View.VISIBLE); // Visible as soon as the animation starts
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The listener is optional, and null means the caller only wants the
                    // animation.
                    if (listener != null) {
                        listener.onAnimationFinished();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });
            // The listener is attached before starting, so the start callback can make a hidden
            // view visible as the animation begins.
            which.startAnimation(animation);
        }
    }

    /**
     * Entrance helper: the view is made VISIBLE when the animation starts, so a view that is GONE
     * or INVISIBLE can be passed in; at the end it only notifies the listener.
     */
    public final class BecomeVisible {
        public void animate(Type_Appear aType) {
            animate(view, aType,defaultTime , null);
        }

        public void animate(Type_Appear aType, long time) {
            animate(view, aType, time, null);
        }
        public void animate(Type_Appear aType, AnimationFinishedListener listener) {
            animate(view, aType, defaultTime, listener);
        }

        public void animate(Type_Appear aType, long time, AnimationFinishedListener listener) {
            animate(view, aType, time, listener);
        }

        public void animate(View which, Type_Appear aType) { animate(which, aType, defaultTime, null); }
        public void animate(View which, Type_Appear aType, long time) { animate(which, aType, time, null); }
        public void animate(final View which, Type_Appear aType, long time, final AnimationFinishedListener listener) {
            // appear_from_top_left is the fallback, reached only when aType is null, since each of
            // the nine Type_Appear constants has its own branch.
            Animation animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.appear_from_top_left);
            if(aType  == Type_Appear.FROM_TOP) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.appear_from_top);
            } else if (aType == Type_Appear.FROM_BOTTOM) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.appear_from_bottom);
            } else if (aType == Type_Appear.FROM_LEFT) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.appear_from_left);
            } else if (aType == Type_Appear.FROM_RIGHT) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.appear_from_right);
            } else if (aType == Type_Appear.FROM_TOP_LEFT) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.appear_from_top_left);
            } else if (aType == Type_Appear.FROM_TOP_RIGHT) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.appear_from_top_right);
            } else if (aType == Type_Appear.FROM_BOTTOM_LEFT) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.appear_from_bottom_left);
            } else if (aType == Type_Appear.FROM_BOTTOM_RIGHT) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.appear_from_bottom_right);
            } else if (aType == Type_Appear.ZOOM_IN) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.zoom_in);
            }
            // Applied after the resource is chosen, so each type runs for the same time, for
            // example 250 ms when the caller passes 250.
            animation.setDuration(time);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    which.setVisibility(View.VISIBLE); // Visible as soon as the animation starts
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (listener != null) {
                        listener.onAnimationFinished();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });
            which.startAnimation(animation);
        }
    }

    /**
     * Exit helper: it leaves visibility alone at start so the view is seen while it moves out, and
     * sets it GONE only at the end, which also removes it from layout.
     */
    public final class GoInvisible {
        public void animate(Type_Vanish aType) {
            animate(view, aType,defaultTime , null);
        }

        public void animate(Type_Vanish aType, long time) {
            animate(view, aType, time, null);
        }
        public void animate(Type_Vanish aType, AnimationFinishedListener listener) {
            animate(view, aType, defaultTime, listener);
        }

        public void animate(Type_Vanish aType, long time, AnimationFinishedListener listener) {
            animate(view, aType, time, listener);
        }

        public void animate(View which, Type_Vanish aType) { animate(which, aType, defaultTime, null); }
        public void animate(View which, Type_Vanish aType, long time) { animate(which, aType, time, null); }
        public void animate(View which, Type_Vanish aType, AnimationFinishedListener listener) { animate(which, aType, defaultTime, listener); }

        public void animate(final View which, Type_Vanish aType, long time, final AnimationFinishedListener listener) {
            // zoom_out is kept only for a null aType; each of the five Type_Vanish constants,
            // ZOOM_OUT included, has its own branch.
            Animation animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.zoom_out);

            if(aType  == MyAnimationsHandler.Type_Vanish.TO_TOP) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.vanish_to_top);
            } else if (aType == MyAnimationsHandler.Type_Vanish.TO_BOTTOM) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.vanish_to_bottom);
            } else if (aType == MyAnimationsHandler.Type_Vanish.TO_LEFT) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.vanish_to_left);
            } else if (aType == MyAnimationsHandler.Type_Vanish.TO_RIGHT) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.vanish_to_right);
            } else if (aType == MyAnimationsHandler.Type_Vanish.ZOOM_OUT) {
                animation = AnimationUtils.loadAnimation(which.getContext(), R.anim.zoom_out);
            }
            animation.setDuration(time);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    which.setVisibility(View.GONE); // Gone as soon as the animation completes
                    // The view is already GONE when the listener runs, so the listener can show
                    // another view or make this one visible again without being undone here.
                    if (listener != null) {
                        listener.onAnimationFinished(); // Call the listener's method when the animation finishes
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });

            which.startAnimation(animation);
        }
    }

    /**
     * Default target for the overloads that take no view; those paths call which.getContext(), so
     * it must be non-null by the time one of them runs.
     */
    private View view;
    private long defaultTime = 400; // by default all the animations durations will be 400 ms in duration

    /**
     * The view may also be supplied later through setView, as long as that happens before any
     * overload that omits a view.
     */
    public MyAnimationsHandler(View v) {
        this.view = v;
    }

    /**
     * Returns this so calls chain, for example
     * handler.setView(v).BecomeVisible.animate(Type_Appear.ZOOM_IN) animates v with the default
     * 400 ms.
     */
    public MyAnimationsHandler setView(View v) {
        view = v;
        return this;
    }

    public long getDefaultTime() { return defaultTime; }
    /**
     * The value is not checked here and goes straight to Animation.setDuration, which throws for a
     * negative duration.
     */
    public MyAnimationsHandler setDefaultTime(long newTime) {
        defaultTime = newTime;
        return this;
    }

    /**
     * Exit types accepted by GoInvisible; each maps to one vanish resource or to zoom_out.
     */
    public enum Type_Vanish
    {
        TO_LEFT,      // view vanishes to left
        TO_RIGHT,     // view vanishes to right
        TO_BOTTOM,    // view vanishes to bottom
        TO_TOP,       // view vanishes to top
        ZOOM_OUT
    }


    /**
     * Entrance types for BecomeVisible; each maps to one appear resource or to zoom_in.
     */
    public enum Type_Appear
    {
        FROM_LEFT,         // view appears from left
        FROM_RIGHT,        // view appears from right
        FROM_BOTTOM,       // view appears from bottom
        FROM_TOP,          // view appears from top
        FROM_TOP_LEFT,         // view appears from top left
        FROM_TOP_RIGHT,        // view appears from top right
        FROM_BOTTOM_LEFT,       // view appears from bottom left
        FROM_BOTTOM_RIGHT,          // view appears from bottom right
        ZOOM_IN
    }

    /**
     * Union of the entrance and exit types for the Animate helper; it picks a resource per type
     * but handles visibility the same way for all of them.
     */
    public enum AnimationType
    {
        FROM_LEFT,         // view appears from left
        FROM_RIGHT,        // view appears from right
        FROM_BOTTOM,       // view appears from bottom
        FROM_TOP,          // view appears from top
        FROM_TOP_LEFT,         // view appears from top left
        FROM_TOP_RIGHT,        // view appears from top right
        FROM_BOTTOM_LEFT,       // view appears from bottom left
        FROM_BOTTOM_RIGHT,          // view appears from bottom right
        ZOOM_IN,
        TO_LEFT,      // view vanishes to left
        TO_RIGHT,     // view vanishes to right
        TO_BOTTOM,    // view vanishes to bottom
        TO_TOP,       // view vanishes to top
        ZOOM_OUT
    }
}
