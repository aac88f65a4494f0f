/*
 * Pairs many key classes with handler objects by running a long series of calls to the inherited
 * two-argument a on a background executor instead of on the caller's thread. The overridden a()
 * submits one Runnable to the executor from com.netease.nimlib.d.e_2.a().b(). That Runnable passes
 * each key class in source order together with a new object, an object shared by a group of keys,
 * or null. Entries from a plugin map are passed partway through, and a log line marks the end.
 */
package com.netease.nimlib.d.b;

import com.netease.nimlib.d.b.h.c;
import com.netease.nimlib.d.b.h.j;
import com.netease.nimlib.d.b.h.k;
import com.netease.nimlib.d.d.a.f;
import com.netease.nimlib.d.d.e.g;
import com.netease.nimlib.d.d.h.h;
import com.netease.nimlib.d.d.h.i;
import com.netease.nimlib.d.d.h.l;
import com.netease.nimlib.d.d.h.m;
import com.netease.nimlib.d.d.h.p;
import com.netease.nimlib.d.d.h.q;
import com.netease.nimlib.d.d.h.r;
import com.netease.nimlib.d.d.i.n;
import com.netease.nimlib.d.d.i.o;
import com.netease.nimlib.d.d.i.s;
import com.netease.nimlib.d.d.i.t;
import com.netease.nimlib.d.d.i.u;
import com.netease.nimlib.push.a.a.d;
import com.netease.nimlib.push.a.a.e;
import com.netease.nimlib.push.a.c.b;

import java.util.Map;

/**
 * The superclass e_2 is the one in this package, not com.netease.nimlib.d.e_2, whose executor runs
 * the work below.
 */
final class g_2 extends e_2 {
    /**
     * Holder class: its static field is created when class a is first initialized, and JVM class
     * initialization makes that creation happen once even under concurrent first use.
     */
    public static final class a {
        static g_2 a = new g_2();
    }

    /**
     * Returns as soon as the Runnable is handed to the executor, so some pairs may still be
     * missing when the caller continues; the final log line is the only sign here that all calls
     * have run.
     */
    @Override
    protected final void a() {
        // The fully qualified name is needed because an unqualified e_2 would resolve to the
        // superclass in this package.
        com.netease.nimlib.d.e_2.a().b().execute(new Runnable() {
            @Override
            public final void run() {
                // g_2.this names the enclosing instance, because a plain this inside the anonymous
                // Runnable would be the Runnable. b.class is the imported
                // com.netease.nimlib.push.a.c.b, while the object is the fully qualified
                // push.a.a.b built with false.
                g_2.this.a(b.class, new com.netease.nimlib.push.a.a.b(false));
                g_2.this.a(g.class, new com.netease.nimlib.d.b.d.a());
                g_2.this.a(com.netease.nimlib.d.d.g.b.class, new com.netease.nimlib.d.b.g.a());
                // e and d are the imported com.netease.nimlib.push.a.a classes, constructed with
                // false like the b object above.
                g_2.this.a(com.netease.nimlib.push.a.c.g.class, new e(false));
                g_2.this.a(com.netease.nimlib.push.a.c.e.class, new d(false));
                // The key is spelled out as d.d.h.d because the simple name d already refers to
                // the imported push.a.a.d.
                g_2.this.a(com.netease.nimlib.d.d.h.d.class, new c());
                g_2.this.a(l.class, new com.netease.nimlib.d.b.h.e());
                // One handler instance serves each of the following groups of response types
                {
                    // Each brace block scopes its own local named handler, so the name can be
                    // reused while every key in the block gets the same reference.
                    com.netease.nimlib.d.b.a.a handler = new com.netease.nimlib.d.b.a.a();
                    g_2.this.a(com.netease.nimlib.d.d.a.c.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.a.d.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.a.a.class, handler);
                    // f is the imported com.netease.nimlib.d.d.a.f, from the same package as the
                    // other keys in this group.
                    g_2.this.a(f.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.a.b.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.a.e.class, handler);
                }
                {
                    // Keys in one group need not share a package: this group mixes d.d.e and d.d.h
                    // classes, with i being d.d.h.i.
                    com.netease.nimlib.d.b.h.g handler = new com.netease.nimlib.d.b.h.g();
                    g_2.this.a(com.netease.nimlib.d.d.e.e.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.h.a.class, handler);
                    g_2.this.a(i.class, handler);
                }
                {
                    // k is the imported com.netease.nimlib.d.b.h.k, while r is d.d.h.r and s is
                    // d.d.i.s.
                    k handler = new k();
                    g_2.this.a(r.class, handler);
                    g_2.this.a(s.class, handler);
                }
                g_2.this.a(q.class, new j());
                {
                    com.netease.nimlib.d.b.h.i handler = new com.netease.nimlib.d.b.h.i();
                    g_2.this.a(p.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.e.f.class, handler);
                }
                g_2.this.a(com.netease.nimlib.d.d.i.p.class, new com.netease.nimlib.d.b.h.l());
                // These keys are passed with null instead of an object; each one still gets its
                // own call in the sequence.
                g_2.this.a(com.netease.nimlib.d.d.i.a.class, null);
                g_2.this.a(n.class, null);
                g_2.this.a(o.class, null);
                {
                    com.netease.nimlib.d.b.h.a handler = new com.netease.nimlib.d.b.h.a();
                    g_2.this.a(com.netease.nimlib.d.d.h.b.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.e.a.class, handler);
                }
                {
                    com.netease.nimlib.d.b.h.d handler = new com.netease.nimlib.d.b.h.d();
                    g_2.this.a(m.class, handler);
                    // h.class is the imported d.d.h.h; the handler class
                    // com.netease.nimlib.d.b.h.h further down is a different class.
                    g_2.this.a(h.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.h.n.class, handler);
                }
                {
                    com.netease.nimlib.d.b.h.f handler = new com.netease.nimlib.d.b.h.f();
                    g_2.this.a(com.netease.nimlib.d.d.h.k.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.h.j.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.h.o.class, handler);
                }
                g_2.this.a(com.netease.nimlib.d.d.i.b.class, new com.netease.nimlib.d.b.i.a());
                g_2.this.a(t.class, new com.netease.nimlib.d.b.i.l());
                g_2.this.a(com.netease.nimlib.d.d.i.l.class, new com.netease.nimlib.d.b.i.h());
                g_2.this.a(com.netease.nimlib.d.d.i.k.class, new com.netease.nimlib.d.b.i.g());
                g_2.this.a(com.netease.nimlib.d.d.i.e.class, new com.netease.nimlib.d.b.i.d());
                g_2.this.a(com.netease.nimlib.d.d.i.d.class, new com.netease.nimlib.d.b.i.c());
                g_2.this.a(com.netease.nimlib.d.d.i.h.class, null);
                g_2.this.a(com.netease.nimlib.d.d.i.g.class, new com.netease.nimlib.d.b.i.e());
                {
                    com.netease.nimlib.d.b.i.k handler = new com.netease.nimlib.d.b.i.k();
                    g_2.this.a(com.netease.nimlib.d.d.i.r.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.i.q.class, handler);
                }
                g_2.this.a(u.class, new com.netease.nimlib.d.b.i.m());
                g_2.this.a(com.netease.nimlib.d.d.i.m.class, new com.netease.nimlib.d.b.i.i());
                g_2.this.a(com.netease.nimlib.d.d.i.i.class, new com.netease.nimlib.d.b.i.f());
                g_2.this.a(com.netease.nimlib.d.d.i.c.class, new com.netease.nimlib.d.b.i.b());
                g_2.this.a(com.netease.nimlib.d.d.i.j.class, new com.netease.nimlib.d.b.i.j());
                {
                    com.netease.nimlib.d.b.h.b handler = new com.netease.nimlib.d.b.h.b();
                    g_2.this.a(com.netease.nimlib.d.d.h.g.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.i.f.class, handler);
                }
                g_2.this.a(com.netease.nimlib.d.d.c.b.class, new com.netease.nimlib.d.b.c.b());
                g_2.this.a(com.netease.nimlib.d.d.c.i.class, new com.netease.nimlib.d.b.c.h());
                g_2.this.a(com.netease.nimlib.d.d.c.h.class, new com.netease.nimlib.d.b.c.g());
                g_2.this.a(com.netease.nimlib.d.d.c.e.class, new com.netease.nimlib.d.b.c.d());
                g_2.this.a(com.netease.nimlib.d.d.c.d.class, null);
                {
                    com.netease.nimlib.d.b.b.b handler = new com.netease.nimlib.d.b.b.b();
                    g_2.this.a(com.netease.nimlib.d.d.b.b.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.b.c.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.b.d.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.b.e.class, handler);
                }
                g_2.this.a(com.netease.nimlib.d.d.b.a.class, new com.netease.nimlib.d.b.b.a());
                {
                    com.netease.nimlib.d.b.j.d handler = new com.netease.nimlib.d.b.j.d();
                    g_2.this.a(com.netease.nimlib.d.d.j.l.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.j.b.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.j.k.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.j.j.class, handler);
                }
                {
                    com.netease.nimlib.d.b.j.c handler = new com.netease.nimlib.d.b.j.c();
                    g_2.this.a(com.netease.nimlib.d.d.j.c.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.j.d.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.j.e.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.j.f.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.j.i.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.j.h.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.e.c.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.e.b.class, handler);
                }
                g_2.this.a(com.netease.nimlib.push.a.c.f.class, null);
                g_2.this.a(com.netease.nimlib.d.d.d.a.class, null);
                g_2.this.a(com.netease.nimlib.d.d.e.d.class, new com.netease.nimlib.d.b.f.a());
                g_2.this.a(com.netease.nimlib.d.d.c.f.class, new com.netease.nimlib.d.b.c.e());
                g_2.this.a(com.netease.nimlib.d.d.j.a.class, new com.netease.nimlib.d.b.j.b());
                g_2.this.a(com.netease.nimlib.d.d.c.g.class, new com.netease.nimlib.d.b.c.f());
                g_2.this.a(com.netease.nimlib.d.d.c.a.class, new com.netease.nimlib.d.b.c.a());
                // Handlers contributed by plugins
                for (Map.Entry entry : com.netease.nimlib.plugin.b.a().b().entrySet()) {
                    g_2.this.a((Class) entry.getKey(), (a_2) entry.getValue());
                }
                // This key comes from com.netease.nimlib.l.c rather than the d.d packages used by
                // the others, and it is passed with null.
                g_2.this.a(com.netease.nimlib.l.c.a.class, null);
                g_2.this.a(com.netease.nimlib.d.d.j.g.class, new com.netease.nimlib.d.b.j.a());
                g_2.this.a(com.netease.nimlib.d.d.c.c.class, new com.netease.nimlib.d.b.c.c());
                {
                    // The full name is needed because the simple name h already means the imported
                    // key class d.d.h.h.
                    com.netease.nimlib.d.b.h.h handler = new com.netease.nimlib.d.b.h.h();
                    g_2.this.a(com.netease.nimlib.d.d.h.e.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.h.f.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.h.t.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.h.c.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.h.s.class, handler);
                }
                {
                    com.netease.nimlib.d.b.e.a handler = new com.netease.nimlib.d.b.e.a();
                    g_2.this.a(com.netease.nimlib.d.d.f.a.class, handler);
                    g_2.this.a(com.netease.nimlib.d.d.f.b.class, handler);
                }
                // Runs only if every earlier call returned normally, so this line in the log shows
                // the whole sequence completed.
                com.netease.nimlib.k.b_2.A("ResponseFactoryUI register handlers done");
            }
        });
    }
}
