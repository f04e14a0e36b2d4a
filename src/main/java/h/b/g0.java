/*
 * Maps PrPhotoInfo onto a 24-column Realm table. Each property accessor reads or writes one column
 * of the row held in the per-object state b, using column keys that the nested class a looks up by
 * name from the live schema. The static schema c describes the table the code expects. The static
 * insert methods, the null-writing a variant and the copy methods move unmanaged objects into that
 * table, and the depth-limited a copy turns a managed object back into a plain PrPhotoInfo.
 * Accessors, hashCode and equals all dereference b and a_4 without null checks, so a() must bind
 * them first.
 */
package h.b;

import com.raldator.private_album.bean.PrPhotoInfo;

import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class g0 extends PrPhotoInfo
    implements h.b.i0.n_2, h0 {

    /**
     * Holds the native column key of each of the 24 PrPhotoInfo columns, one long per field from f
     * through C, plus e, which the copy path hands to OsObjectBuilder. Every accessor and static
     * writer addresses a column through these keys, so the field assigned for each name must match
     * the one the accessors use for that property.
     */
    public static final class a extends h.b.i0.c_2 {
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;
        public long l;
        public long m;
        public long n;
        public long o;
        public long p;
        public long q;
        public long r;
        public long s;
        public long t;
        public long u;
        public long v;
        public long w;
        public long x;
        public long y;
        public long z;
        public long A;
        public long B;
        public long C;
        public long e;

        public a(OsSchemaInfo schemaInfo) {
            // The 24 passed up equals the number of column keys looked up below and the property
            // count declared in c().
            super(24);
            // Fetches the live schema of the PrPhotoInfo table. Each a(...) call below passes a
            // column name twice and stores the key it returns in the field that the matching
            // getter and setter use.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("PrPhotoInfo");
            this.f = a("fileId", "fileId", objectSchemaInfo);
            this.g = a("filePath", "filePath", objectSchemaInfo);
            this.h = a("fileName", "fileName", objectSchemaInfo);
            this.i = a("fileDes", "fileDes", objectSchemaInfo);
            this.j = a("fileTime", "fileTime", objectSchemaInfo);
            this.k = a("fileTimeStr", "fileTimeStr", objectSchemaInfo);
            this.l = a("year", "year", objectSchemaInfo);
            this.m = a("month", "month", objectSchemaInfo);
            this.n = a("day", "day", objectSchemaInfo);
            this.o = a("week", "week", objectSchemaInfo);
            this.p = a("location", "location", objectSchemaInfo);
            this.q = a("fileType", "fileType", objectSchemaInfo);
            this.r = a("isSecret", "isSecret", objectSchemaInfo);
            this.s = a("parentDirectory", "parentDirectory", objectSchemaInfo);
            this.t = a("personalDirectory", "personalDirectory", objectSchemaInfo);
            this.u = a("originalPath", "originalPath", objectSchemaInfo);
            this.v = a("latitude", "latitude", objectSchemaInfo);
            this.w = a("longitude", "longitude", objectSchemaInfo);
            this.x = a("password", "password", objectSchemaInfo);
            this.y = a("isCollection", "isCollection", objectSchemaInfo);
            this.z = a("isHide", "isHide", objectSchemaInfo);
            this.A = a("isBackup", "isBackup", objectSchemaInfo);
            this.B = a("createTime", "createTime", objectSchemaInfo);
            this.C = a("type", "type", objectSchemaInfo);
            // e is taken from the object schema as a whole, not from a column, and is later passed
            // to OsObjectBuilder as its second argument in the copy path.
            this.e = objectSchemaInfo.a();
        }

        @Override
        public final void a(h.b.i0.c_2 src, h.b.i0.c_2 dst) {
            final g0.a srcInfo = (g0.a) src;
            final g0.a dstInfo = (g0.a) dst;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
            dstInfo.m = srcInfo.m;
            dstInfo.n = srcInfo.n;
            dstInfo.o = srcInfo.o;
            dstInfo.p = srcInfo.p;
            dstInfo.q = srcInfo.q;
            dstInfo.r = srcInfo.r;
            dstInfo.s = srcInfo.s;
            dstInfo.t = srcInfo.t;
            dstInfo.u = srcInfo.u;
            dstInfo.v = srcInfo.v;
            dstInfo.w = srcInfo.w;
            dstInfo.x = srcInfo.x;
            dstInfo.y = srcInfo.y;
            dstInfo.z = srcInfo.z;
            dstInfo.A = srcInfo.A;
            dstInfo.B = srcInfo.B;
            dstInfo.C = srcInfo.C;
            dstInfo.e = srcInfo.e;
        }
    }

    /**
     * Built once when the class is initialised; d() returns this same instance rather than calling
     * c() again.
     */
    public static final OsObjectSchemaInfo c = c();

    /**
     * Declares the expected table as 24 properties, with 0 as the builder's third argument. The
     * last boolean of each property is true for exactly the seven columns backed by primitive Java
     * types: fileTime, isSecret, latitude, longitude, isCollection, isHide and isBackup. It is
     * false for the sixteen strings and the boxed createTime, which matches the setters: only
     * properties with the flag false have a null branch.
     */
    public static OsObjectSchemaInfo c() {
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("PrPhotoInfo", 24, 0);
        builder.a("fileId", RealmFieldType.STRING, false, false, false);
        builder.a("filePath", RealmFieldType.STRING, false, false, false);
        builder.a("fileName", RealmFieldType.STRING, false, false, false);
        builder.a("fileDes", RealmFieldType.STRING, false, false, false);
        builder.a("fileTime", RealmFieldType.INTEGER, false, false, true);
        builder.a("fileTimeStr", RealmFieldType.STRING, false, false, false);
        builder.a("year", RealmFieldType.STRING, false, false, false);
        builder.a("month", RealmFieldType.STRING, false, false, false);
        builder.a("day", RealmFieldType.STRING, false, false, false);
        builder.a("week", RealmFieldType.STRING, false, false, false);
        builder.a("location", RealmFieldType.STRING, false, false, false);
        builder.a("fileType", RealmFieldType.STRING, false, false, false);
        builder.a("isSecret", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("parentDirectory", RealmFieldType.STRING, false, false, false);
        builder.a("personalDirectory", RealmFieldType.STRING, false, false, false);
        builder.a("originalPath", RealmFieldType.STRING, false, false, false);
        builder.a("latitude", RealmFieldType.FLOAT, false, false, true);
        builder.a("longitude", RealmFieldType.FLOAT, false, false, true);
        builder.a("password", RealmFieldType.STRING, false, false, false);
        builder.a("isCollection", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("isHide", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("isBackup", RealmFieldType.BOOLEAN, false, false, true);
        // createTime is an INTEGER column like fileTime, but with the last flag false. That is why
        // its accessors use Long and can store and return null, while fileTime reads and writes a
        // plain long.
        builder.a("createTime", RealmFieldType.INTEGER, false, false, false);
        builder.a("type", RealmFieldType.STRING, false, false, false);
        // builder.a() produces the finished schema object, which the static field c keeps.
        return builder.a();
    }

    /**
     * @return the expected Realm schema for this class.
     */
    public static OsObjectSchemaInfo d() {
        return c;
    }

    /**
     * Builds a fresh key table from the given schema. Each call repeats the 24 name lookups, so
     * callers needing the keys repeatedly keep the returned instance.
     */
    public static g0.a a(OsSchemaInfo schemaInfo) {
        return new g0.a(schemaInfo);
    }

    /**
     * Column keys used by every accessor. The field stays null until a() copies the keys from the
     * thread-local context, so an accessor called before that throws NullPointerException when it
     * reads a key.
     */
    public g0.a a_4;
    /**
     * Per-object state behind every accessor. b.b() yields the realm, whose F() value identifies
     * it in insert, equals and hashCode, and b.c() yields the row read and written through the
     * keys in a_4.
     */
    public n_2<PrPhotoInfo> b;

    public g0() {
        b.j();
    }

    @Override
    public void a() {
        if (b != null) {
            return;
        }

        // The context comes from a thread-local, so this reads what was stored on the current
        // thread only.
        final h.b.a.e_2 context = h.b.a.i.get();
        a_4 = (g0.a) context.c();
        (b = new n_2<>(this)).a(context.e());
        b.b(context.f());
        b.a(context.b());
        b.a(context.d());
    }

    /**
     * Every getter first calls b.b().e() on the realm and only then reads the row. Here the string
     * column at key f is read with l, and null comes back when the column holds null, which
     * toString and insert check for.
     */
    @Override
    public String realmGet$fileId() {
        // Must come before the row read; moving the read above it would skip that realm call.
        b.b().e();
        return b.c().l(a_4.f);
    }

    /**
     * Two write paths. When b.e() is true, the value goes through the row's b() with row.d() as
     * the index and a trailing true, unless b.a() is false, in which case the value is dropped.
     * Otherwise b.b().e() is called and the value is written straight into the row. In both paths
     * a null value uses a separate call that stores null rather than passing null to the string
     * write.
     */
    @Override
    public void realmSet$fileId(String value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            // row.d() identifies this row; it is the same number that insert returns for an
            // already-managed object.
            h.b.i0.p_2 row = b.c();
            if (value == null) {
                row.b().a(a_4.f, row.d(), true);
                return;
            }
            row.b().a(a_4.f, row.d(), value, true);
            return;
        }
        // Same realm call as in every getter, made before the direct row write.
        b.b().e();
        if (value == null) {
            b.c().h(a_4.f);
            return;
        }
        b.c().a(a_4.f, value);
    }

    /**
     * Reads the filePath string through key g, after the b.b().e() call that every getter makes
     * first.
     */
    @Override
    public String realmGet$filePath() {
        b.b().e();
        return b.c().l(a_4.g);
    }

    /**
     * Same two write paths as realmSet$fileId, aimed at key g. A null value clears the column
     * instead of writing a string.
     */
    @Override
    public void realmSet$filePath(String value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            if (value == null) {
                row.b().a(a_4.g, row.d(), true);
                return;
            }
            row.b().a(a_4.g, row.d(), value, true);
            return;
        }
        b.b().e();
        if (value == null) {
            b.c().h(a_4.g);
            return;
        }
        b.c().a(a_4.g, value);
    }

    /**
     * Returns the fileName column at key h; a stored null comes back as null.
     */
    @Override
    public String realmGet$fileName() {
        b.b().e();
        return b.c().l(a_4.h);
    }

    /**
     * Writes fileName at key h, or null on a null argument, through the same deferred and direct
     * paths as the other string setters.
     */
    @Override
    public void realmSet$fileName(String value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            if (value == null) {
                row.b().a(a_4.h, row.d(), true);
                return;
            }
            row.b().a(a_4.h, row.d(), value, true);
            return;
        }
        b.b().e();
        if (value == null) {
            b.c().h(a_4.h);
            return;
        }
        b.c().a(a_4.h, value);
    }

    /**
     * Reads fileDes at key i with the string reader l.
     */
    @Override
    public String realmGet$fileDes() {
        b.b().e();
        return b.c().l(a_4.i);
    }

    /**
     * Writes fileDes at key i; the null branch in each path stores null instead of a string.
     */
    @Override
    public void realmSet$fileDes(String value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            if (value == null) {
                row.b().a(a_4.i, row.d(), true);
                return;
            }
            row.b().a(a_4.i, row.d(), value, true);
            return;
        }
        b.b().e();
        if (value == null) {
            b.c().h(a_4.i);
            return;
        }
        b.c().a(a_4.i, value);
    }

    /**
     * fileTime is a non-nullable INTEGER column, so it is read with b(...) into a primitive long
     * and never yields null. createTime uses the same reader but checks for null first.
     */
    @Override
    public long realmGet$fileTime() {
        b.b().e();
        return b.c().b(a_4.j);
    }

    /**
     * No null branch exists because the parameter is a primitive long and the column is declared
     * non-nullable. Both paths write the number directly at key j.
     */
    @Override
    public void realmSet$fileTime(long value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            row.b().a(a_4.j, row.d(), value, true);
            return;
        }
        b.b().e();
        b.c().a(a_4.j, value);
    }

    /**
     * Reads fileTimeStr at key k as a string, separate from the numeric fileTime column.
     */
    @Override
    public String realmGet$fileTimeStr() {
        b.b().e();
        return b.c().l(a_4.k);
    }

    /**
     * Writes fileTimeStr at key k. Nothing here keeps it in step with fileTime; each is set on its
     * own.
     */
    @Override
    public void realmSet$fileTimeStr(String value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            if (value == null) {
                row.b().a(a_4.k, row.d(), true);
                return;
            }
            row.b().a(a_4.k, row.d(), value, true);
            return;
        }
        b.b().e();
        if (value == null) {
            b.c().h(a_4.k);
            return;
        }
        b.c().a(a_4.k, value);
    }

    /**
     * Returns year at key l. Like month, day and week, it is stored as a string column, not a
     * number.
     */
    @Override
    public String realmGet$year() {
        b.b().e();
        return b.c().l(a_4.l);
    }

    /**
     * Stores year as text at key l, or null on a null argument. Nothing here checks its format.
     */
    @Override
    public void realmSet$year(String value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            if (value == null) {
                row.b().a(a_4.l, row.d(), true);
                return;
            }
            row.b().a(a_4.l, row.d(), value, true);
            return;
        }
        b.b().e();
        if (value == null) {
            b.c().h(a_4.l);
            return;
        }
        b.c().a(a_4.l, value);
    }

    /**
     * Reads month at key m as a string.
     */
    @Override
    public String realmGet$month() {
        b.b().e();
        return b.c().l(a_4.m);
    }

    /**
     * Writes month at key m through the same paths as the other string setters.
     */
    @Override
    public void realmSet$month(String value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            if (value == null) {
                row.b().a(a_4.m, row.d(), true);
                return;
            }
            row.b().a(a_4.m, row.d(), value, true);
            return;
        }
        b.b().e();
        if (value == null) {
            b.c().h(a_4.m);
            return;
        }
        b.c().a(a_4.m, value);
    }

    /**
     * Reads day at key n as a string.
     */
    @Override
    public String realmGet$day() {
        b.b().e();
        return b.c().l(a_4.n);
    }

    /**
     * Writes day at key n; null clears the column.
     */
    @Override
    public void realmSet$day(String value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            if (value == null) {
                row.b().a(a_4.n, row.d(), true);
                return;
            }
            row.b().a(a_4.n, row.d(), value, true);
            return;
        }
        b.b().e();
        if (value == null) {
            b.c().h(a_4.n);
            return;
        }
        b.c().a(a_4.n, value);
    }

    /**
     * Reads week at key o as a string.
     */
    @Override
    public String realmGet$week() {
        b.b().e();
        return b.c().l(a_4.o);
    }

    /**
     * Writes week at key o; null clears the column.
     */
    @Override
    public void realmSet$week(String value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            if (value == null) {
                row.b().a(a_4.o, row.d(), true);
                return;
            }
            row.b().a(a_4.o, row.d(), value, true);
            return;
        }
        b.b().e();
        if (value == null) {
            b.c().h(a_4.o);
            return;
        }
        b.c().a(a_4.o, value);
    }

    /**
     * Reads location at key p as a string, independent of the latitude and longitude columns.
     */
    @Override
    public String realmGet$location() {
        b.b().e();
        return b.c().l(a_4.p);
    }

    /**
     * Writes location at key p. latitude and longitude are not updated with it.
     */
    @Override
    public void realmSet$location(String value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            if (value == null) {
                row.b().a(a_4.p, row.d(), true);
                return;
            }
            row.b().a(a_4.p, row.d(), value, true);
            return;
        }
        b.b().e();
        if (value == null) {
            b.c().h(a_4.p);
            return;
        }
        b.c().a(a_4.p, value);
    }

    /**
     * Reads fileType at key q as a string.
     */
    @Override
    public String realmGet$fileType() {
        b.b().e();
        return b.c().l(a_4.q);
    }

    /**
     * Writes fileType at key q; null clears the column.
     */
    @Override
    public void realmSet$fileType(String value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            if (value == null) {
                row.b().a(a_4.q, row.d(), true);
                return;
            }
            row.b().a(a_4.q, row.d(), value, true);
            return;
        }
        b.b().e();
        if (value == null) {
            b.c().h(a_4.q);
            return;
        }
        b.c().a(a_4.q, value);
    }

    /**
     * Boolean columns are read with a(...). isSecret at key r is declared non-nullable in c(), so
     * the result is a primitive.
     */
    @Override
    public boolean realmGet$isSecret() {
        b.b().e();
        return b.c().a(a_4.r);
    }

    /**
     * A primitive boolean cannot be null, so unlike the string setters both paths write the value
     * directly at key r.
     */
    @Override
    public void realmSet$isSecret(boolean value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            row.b().a(a_4.r, row.d(), value, true);
            return;
        }
        b.b().e();
        b.c().a(a_4.r, value);
    }

    /**
     * Reads parentDirectory at key s as a string.
     */
    @Override
    public String realmGet$parentDirectory() {
        b.b().e();
        return b.c().l(a_4.s);
    }

    /**
     * Writes parentDirectory at key s; null clears the column.
     */
    @Override
    public void realmSet$parentDirectory(String value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            if (value == null) {
                row.b().a(a_4.s, row.d(), true);
                return;
            }
            row.b().a(a_4.s, row.d(), value, true);
            return;
        }
        b.b().e();
        if (value == null) {
            b.c().h(a_4.s);
            return;
        }
        b.c().a(a_4.s, value);
    }

    /**
     * Reads personalDirectory at key t as a string.
     */
    @Override
    public String realmGet$personalDirectory() {
        b.b().e();
        return b.c().l(a_4.t);
    }

    /**
     * Writes personalDirectory at key t; null clears the column.
     */
    @Override
    public void realmSet$personalDirectory(String value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            if (value == null) {
                row.b().a(a_4.t, row.d(), true);
                return;
            }
            row.b().a(a_4.t, row.d(), value, true);
            return;
        }
        b.b().e();
        if (value == null) {
            b.c().h(a_4.t);
            return;
        }
        b.c().a(a_4.t, value);
    }

    /**
     * Reads originalPath at key u as a string.
     */
    @Override
    public String realmGet$originalPath() {
        b.b().e();
        return b.c().l(a_4.u);
    }

    /**
     * Writes originalPath at key u; null clears the column.
     */
    @Override
    public void realmSet$originalPath(String value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            if (value == null) {
                row.b().a(a_4.u, row.d(), true);
                return;
            }
            row.b().a(a_4.u, row.d(), value, true);
            return;
        }
        b.b().e();
        if (value == null) {
            b.c().h(a_4.u);
            return;
        }
        b.c().a(a_4.u, value);
    }

    /**
     * Float columns use the k(...) reader. latitude sits at key v and is declared non-nullable, so
     * it returns a primitive float.
     */
    @Override
    public float realmGet$latitude() {
        b.b().e();
        return b.c().k(a_4.v);
    }

    /**
     * Writes latitude at key v through the float overloads, with no null branch, since both the
     * column and the parameter are non-nullable.
     */
    @Override
    public void realmSet$latitude(float value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            row.b().a(a_4.v, row.d(), value, true);
            return;
        }
        b.b().e();
        b.c().a(a_4.v, value);
    }

    /**
     * Reads longitude at key w with the same float reader as latitude.
     */
    @Override
    public float realmGet$longitude() {
        b.b().e();
        return b.c().k(a_4.w);
    }

    /**
     * Writes longitude at key w; like latitude, there is no null case.
     */
    @Override
    public void realmSet$longitude(float value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            row.b().a(a_4.w, row.d(), value, true);
            return;
        }
        b.b().e();
        b.c().a(a_4.w, value);
    }

    /**
     * Reads password at key x and returns the string exactly as stored.
     */
    @Override
    public String realmGet$password() {
        b.b().e();
        return b.c().l(a_4.x);
    }

    /**
     * Stores the password string at key x as given, or clears it on null, through the same two
     * paths as the other string setters.
     */
    @Override
    public void realmSet$password(String value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            if (value == null) {
                row.b().a(a_4.x, row.d(), true);
                return;
            }
            row.b().a(a_4.x, row.d(), value, true);
            return;
        }
        b.b().e();
        if (value == null) {
            b.c().h(a_4.x);
            return;
        }
        b.c().a(a_4.x, value);
    }

    /**
     * Reads isCollection at key y as a primitive boolean.
     */
    @Override
    public boolean realmGet$isCollection() {
        b.b().e();
        return b.c().a(a_4.y);
    }

    /**
     * Writes isCollection at key y directly in both paths.
     */
    @Override
    public void realmSet$isCollection(boolean value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            row.b().a(a_4.y, row.d(), value, true);
            return;
        }
        b.b().e();
        b.c().a(a_4.y, value);
    }

    /**
     * Reads isHide at key z as a primitive boolean.
     */
    @Override
    public boolean realmGet$isHide() {
        b.b().e();
        return b.c().a(a_4.z);
    }

    /**
     * Writes isHide at key z directly in both paths.
     */
    @Override
    public void realmSet$isHide(boolean value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            row.b().a(a_4.z, row.d(), value, true);
            return;
        }
        b.b().e();
        b.c().a(a_4.z, value);
    }

    /**
     * Reads isBackup at key A as a primitive boolean.
     */
    @Override
    public boolean realmGet$isBackup() {
        b.b().e();
        return b.c().a(a_4.A);
    }

    /**
     * Writes isBackup at key A directly in both paths.
     */
    @Override
    public void realmSet$isBackup(boolean value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            row.b().a(a_4.A, row.d(), value, true);
            return;
        }
        b.b().e();
        b.c().a(a_4.A, value);
    }

    /**
     * createTime is the only nullable numeric column. e(...) is checked first so a stored null
     * returns null; only otherwise is the value read with b(...) and boxed. For example, a row
     * whose createTime holds null yields null here, not 0.
     */
    @Override
    public Long realmGet$createTime() {
        b.b().e();
        if (b.c().e(a_4.B)) {
            return null;
        }
        return b.c().b(a_4.B);
    }

    /**
     * A null Long clears column B through the null-writing calls. Otherwise the value is unboxed
     * with longValue() before the write, so both paths use the long overloads.
     */
    @Override
    public void realmSet$createTime(Long value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            if (value == null) {
                row.b().a(a_4.B, row.d(), true);
                return;
            }
            row.b().a(a_4.B, row.d(), value.longValue(), true);
            return;
        }
        b.b().e();
        if (value == null) {
            b.c().h(a_4.B);
            return;
        }
        b.c().a(a_4.B, value.longValue());
    }

    /**
     * Reads type at key C as a string.
     */
    @Override
    public String realmGet$type() {
        b.b().e();
        return b.c().l(a_4.C);
    }

    /**
     * Writes type at key C; null clears the column.
     */
    @Override
    public void realmSet$type(String value) {
        if (b.e()) {
            if (!b.a()) {
                // default value of the field is used.
                return;
            }
            h.b.i0.p_2 row = b.c();
            if (value == null) {
                row.b().a(a_4.C, row.d(), true);
                return;
            }
            row.b().a(a_4.C, row.d(), value, true);
            return;
        }
        b.b().e();
        if (value == null) {
            b.c().h(a_4.C);
            return;
        }
        b.c().a(a_4.C, value);
    }

    @Override
    public n_2<?> b() {
        return b;
    }

    /**
     * Writes one object into a new row and returns that row's index. A proxy whose realm has the
     * same F() value as the target is not copied: its existing row index is returned, and nothing
     * is written or cached.
     */
    public static long insert(o_2 realm, PrPhotoInfo object, Map<u, Long> cache) {
        if (object instanceof h.b.i0.n_2 && ((h.b.i0.n_2) object).b().b() != null && ((h.b.i0.n_2) object).b().b().F().equals(realm.F())) {
            return ((h.b.i0.n_2) object).b().c().d();
        }
        Table table = realm.a(PrPhotoInfo.class);
        // The native table pointer and the column keys are fetched once, so each column write
        // below is a direct static call.
        long tableNativePtr = table.getNativePtr();
        g0.a columnInfo = (g0.a) realm.G().a(PrPhotoInfo.class);
        long rowIndex = OsObject.createRow(table);
        // The cache entry maps the source object to its new row index. Unlike the iterator form,
        // this method does not check cache first, so passing the same object twice creates two
        // rows.
        cache.put(object, rowIndex);
        String realmGet$fileId = object.realmGet$fileId();
        // Null strings are skipped rather than written as null, so those columns keep whatever
        // value a fresh row holds. The a(...) variant below writes null explicitly instead.
        if (realmGet$fileId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$fileId, false);
        }
        String realmGet$filePath = object.realmGet$filePath();
        if (realmGet$filePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$filePath, false);
        }
        String realmGet$fileName = object.realmGet$fileName();
        if (realmGet$fileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$fileName, false);
        }
        String realmGet$fileDes = object.realmGet$fileDes();
        if (realmGet$fileDes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$fileDes, false);
        }
        // Primitive columns have no null case and are always written.
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$fileTime(), false);
        String realmGet$fileTimeStr = object.realmGet$fileTimeStr();
        if (realmGet$fileTimeStr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$fileTimeStr, false);
        }
        String realmGet$year = object.realmGet$year();
        if (realmGet$year != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$year, false);
        }
        String realmGet$month = object.realmGet$month();
        if (realmGet$month != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$month, false);
        }
        String realmGet$day = object.realmGet$day();
        if (realmGet$day != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$day, false);
        }
        String realmGet$week = object.realmGet$week();
        if (realmGet$week != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$week, false);
        }
        String realmGet$location = object.realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$location, false);
        }
        String realmGet$fileType = object.realmGet$fileType();
        if (realmGet$fileType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$fileType, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.r, rowIndex, object.realmGet$isSecret(), false);
        String realmGet$parentDirectory = object.realmGet$parentDirectory();
        if (realmGet$parentDirectory != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$parentDirectory, false);
        }
        String realmGet$personalDirectory = object.realmGet$personalDirectory();
        if (realmGet$personalDirectory != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$personalDirectory, false);
        }
        String realmGet$originalPath = object.realmGet$originalPath();
        if (realmGet$originalPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$originalPath, false);
        }
        // Both coordinates go through nativeSetFloat and are written unchanged.
        Table.nativeSetFloat(tableNativePtr, columnInfo.v, rowIndex, object.realmGet$latitude(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.w, rowIndex, object.realmGet$longitude(), false);
        String realmGet$password = object.realmGet$password();
        if (realmGet$password != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.x, rowIndex, realmGet$password, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.y, rowIndex, object.realmGet$isCollection(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.z, rowIndex, object.realmGet$isHide(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.A, rowIndex, object.realmGet$isBackup(), false);
        // createTime is skipped when null, like the strings, and is otherwise unboxed before the
        // write.
        Long realmGet$createTime = object.realmGet$createTime();
        if (realmGet$createTime != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.B, rowIndex, realmGet$createTime.longValue(), false);
        }
        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, realmGet$type, false);
        }
        // The returned index is the same value just stored in cache for this object.
        return rowIndex;
    }

    /**
     * Inserts every remaining element of the iterator into one table, reusing a single table
     * pointer and key set for all of them; an empty iterator writes nothing. Elements are cast to
     * PrPhotoInfo, so any other element type throws ClassCastException.
     */
    public static void insert(o_2 realm, Iterator<? extends u> objects, Map<u, Long> cache) {
        Table table = realm.a(PrPhotoInfo.class);
        long tableNativePtr = table.getNativePtr();
        g0.a columnInfo = (g0.a) realm.G().a(PrPhotoInfo.class);
        PrPhotoInfo object = null;
        while (objects.hasNext()) {
            object = (PrPhotoInfo) objects.next();
            // An object already in cache has a row, from an earlier element of this loop or from
            // the caller, so duplicates in the iterator produce only one row.
            if(cache.containsKey(object)) {
                continue;
            }
            // Proxies from a realm with the same F() value are not copied. Their existing row
            // index is recorded, so later duplicates hit the check above.
            if (object instanceof h.b.i0.n_2 && ((h.b.i0.n_2) object).b().b() != null && ((h.b.i0.n_2) object).b().b().F().equals(realm.F())) {
                cache.put(object, ((h.b.i0.n_2) object).b().c().d());
                continue;
            }
            // From here each column follows the single-object insert's rules: null strings and a
            // null createTime are skipped, and primitives are always written.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$fileId = object.realmGet$fileId();
            if (realmGet$fileId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$fileId, false);
            }
            String realmGet$filePath = object.realmGet$filePath();
            if (realmGet$filePath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$filePath, false);
            }
            String realmGet$fileName = object.realmGet$fileName();
            if (realmGet$fileName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$fileName, false);
            }
            String realmGet$fileDes = object.realmGet$fileDes();
            if (realmGet$fileDes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$fileDes, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$fileTime(), false);
            String realmGet$fileTimeStr = object.realmGet$fileTimeStr();
            if (realmGet$fileTimeStr != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$fileTimeStr, false);
            }
            String realmGet$year = object.realmGet$year();
            if (realmGet$year != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$year, false);
            }
            String realmGet$month = object.realmGet$month();
            if (realmGet$month != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$month, false);
            }
            String realmGet$day = object.realmGet$day();
            if (realmGet$day != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$day, false);
            }
            String realmGet$week = object.realmGet$week();
            if (realmGet$week != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$week, false);
            }
            String realmGet$location = object.realmGet$location();
            if (realmGet$location != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$location, false);
            }
            String realmGet$fileType = object.realmGet$fileType();
            if (realmGet$fileType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$fileType, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.r, rowIndex, object.realmGet$isSecret(), false);
            String realmGet$parentDirectory = object.realmGet$parentDirectory();
            if (realmGet$parentDirectory != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$parentDirectory, false);
            }
            String realmGet$personalDirectory = object.realmGet$personalDirectory();
            if (realmGet$personalDirectory != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$personalDirectory, false);
            }
            String realmGet$originalPath = object.realmGet$originalPath();
            if (realmGet$originalPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$originalPath, false);
            }
            Table.nativeSetFloat(tableNativePtr, columnInfo.v, rowIndex, object.realmGet$latitude(), false);
            Table.nativeSetFloat(tableNativePtr, columnInfo.w, rowIndex, object.realmGet$longitude(), false);
            String realmGet$password = object.realmGet$password();
            if (realmGet$password != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.x, rowIndex, realmGet$password, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.y, rowIndex, object.realmGet$isCollection(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.z, rowIndex, object.realmGet$isHide(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.A, rowIndex, object.realmGet$isBackup(), false);
            Long realmGet$createTime = object.realmGet$createTime();
            if (realmGet$createTime != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.B, rowIndex, realmGet$createTime.longValue(), false);
            }
            String realmGet$type = object.realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, realmGet$type, false);
            }
        }
    }

    // Like insert, but also writes explicit nulls for unset nullable columns.
    public static long a(o_2 realm, PrPhotoInfo object, Map<u, Long> cache) {
        // The same-realm shortcut as in insert applies: an already-managed object returns its own
        // row index with no writes and no cache entry.
        if (object instanceof h.b.i0.n_2 && ((h.b.i0.n_2) object).b().b() != null && ((h.b.i0.n_2) object).b().b().F().equals(realm.F())) {
            return ((h.b.i0.n_2) object).b().c().d();
        }
        Table table = realm.a(PrPhotoInfo.class);
        long tableNativePtr = table.getNativePtr();
        g0.a columnInfo = (g0.a) realm.G().a(PrPhotoInfo.class);
        long rowIndex = OsObject.createRow(table);
        // Recorded before any column write, as in insert, with no prior cache check.
        cache.put(object, rowIndex);
        String realmGet$fileId = object.realmGet$fileId();
        if (realmGet$fileId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$fileId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$filePath = object.realmGet$filePath();
        if (realmGet$filePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$filePath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$fileName = object.realmGet$fileName();
        if (realmGet$fileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$fileName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String realmGet$fileDes = object.realmGet$fileDes();
        if (realmGet$fileDes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$fileDes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        // Primitive columns have no null form, so they are written exactly as in insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$fileTime(), false);
        String realmGet$fileTimeStr = object.realmGet$fileTimeStr();
        if (realmGet$fileTimeStr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$fileTimeStr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        String realmGet$year = object.realmGet$year();
        if (realmGet$year != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$year, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        String realmGet$month = object.realmGet$month();
        if (realmGet$month != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$month, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        String realmGet$day = object.realmGet$day();
        if (realmGet$day != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$day, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        String realmGet$week = object.realmGet$week();
        if (realmGet$week != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$week, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }
        String realmGet$location = object.realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$location, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }
        String realmGet$fileType = object.realmGet$fileType();
        if (realmGet$fileType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$fileType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.r, rowIndex, object.realmGet$isSecret(), false);
        String realmGet$parentDirectory = object.realmGet$parentDirectory();
        if (realmGet$parentDirectory != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$parentDirectory, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
        }
        String realmGet$personalDirectory = object.realmGet$personalDirectory();
        if (realmGet$personalDirectory != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$personalDirectory, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
        }
        String realmGet$originalPath = object.realmGet$originalPath();
        if (realmGet$originalPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$originalPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.v, rowIndex, object.realmGet$latitude(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.w, rowIndex, object.realmGet$longitude(), false);
        String realmGet$password = object.realmGet$password();
        if (realmGet$password != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.x, rowIndex, realmGet$password, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.x, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.y, rowIndex, object.realmGet$isCollection(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.z, rowIndex, object.realmGet$isHide(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.A, rowIndex, object.realmGet$isBackup(), false);
        Long realmGet$createTime = object.realmGet$createTime();
        if (realmGet$createTime != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.B, rowIndex, realmGet$createTime.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.B, rowIndex, false);
        }
        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.C, rowIndex, false);
        }
        // The index matches the one put into cache for this object.
        return rowIndex;
    }

    /**
     * Wraps an existing row in a new proxy. The thread-local context is filled with the realm, the
     * row and the realm's key table for PrPhotoInfo before the constructor runs, and
     * objectContext.a() is called only once the proxy exists.
     */
    public static g0 a(h.b.a realm, h.b.i0.p_2 row) {
        final h.b.a.e_2 objectContext = h.b.a.i.get();
        objectContext.a(realm, row,
            realm.G().a(PrPhotoInfo.class),
            false, Collections.<String>emptyList());
        g0 obj = new g0();
        objectContext.a();
        return obj;
    }

    /**
     * Returns a managed PrPhotoInfo for object, copying only when needed. A proxy whose realm's
     * a_4 differs by reference from the target's makes it throw IllegalArgumentException. A proxy
     * in a realm with an equal F() value is returned unchanged, and an object already in cache
     * returns its earlier copy. Only the remaining cases build a new row through a(...).
     */
    public static PrPhotoInfo b(o_2 realm, g0.a columnInfo, PrPhotoInfo object, boolean update,
        Map<u, h.b.i0.n_2> cache, Set<g_2> flags) {
        if (object instanceof h.b.i0.n_2) {
            h.b.i0.n_2 proxy = (h.b.i0.n_2) object;
            if (proxy.b().b() != null) {
                final h.b.a otherRealm = proxy.b().b();
                // This check runs before the F() comparison, so a proxy from a mismatched realm
                // instance throws even when both realms have equal F() values.
                if (otherRealm.a_4 != realm.a_4) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.F().equals(realm.F())) {
                    return object;
                }
            }
        }
        final h.b.a.e_2 objectContext = h.b.a.i.get();
        // The source object is the cache key, so an object reached twice gets a single copy.
        h.b.i0.n_2 realmObject = cache.get(object);
        if (realmObject != null) {
            return (PrPhotoInfo) realmObject;
        }

        return a(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds a new row from all 24 properties in one OsObjectBuilder and wraps it in a proxy
     * through a(realm, row). The key table's e value and the caller's flags go to the builder.
     * Primitive values are boxed with valueOf, while strings and createTime pass through as they
     * are, null included.
     */
    public static PrPhotoInfo a(o_2 realm, g0.a columnInfo, PrPhotoInfo newObject, boolean update, Map<u, h.b.i0.n_2> cache, Set<g_2> flags) {
        // This method is public and can be called directly, so it repeats the cache check that
        // b(...) makes.
        h.b.i0.n_2 realmObjectSource = cache.get(newObject);
        if (realmObjectSource != null) {
            return (PrPhotoInfo) realmObjectSource;
        }

        Table table = realm.a(PrPhotoInfo.class);
        // Each builder.a call below pairs a column key with the value of the matching getter; the
        // row is only created when builder.a() is called after them.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.a(columnInfo.f, newObject.realmGet$fileId());
        builder.a(columnInfo.g, newObject.realmGet$filePath());
        builder.a(columnInfo.h, newObject.realmGet$fileName());
        builder.a(columnInfo.i, newObject.realmGet$fileDes());
        builder.a(columnInfo.j, Long.valueOf(newObject.realmGet$fileTime()));
        builder.a(columnInfo.k, newObject.realmGet$fileTimeStr());
        builder.a(columnInfo.l, newObject.realmGet$year());
        builder.a(columnInfo.m, newObject.realmGet$month());
        builder.a(columnInfo.n, newObject.realmGet$day());
        builder.a(columnInfo.o, newObject.realmGet$week());
        builder.a(columnInfo.p, newObject.realmGet$location());
        builder.a(columnInfo.q, newObject.realmGet$fileType());
        builder.a(columnInfo.r, Boolean.valueOf(newObject.realmGet$isSecret()));
        builder.a(columnInfo.s, newObject.realmGet$parentDirectory());
        builder.a(columnInfo.t, newObject.realmGet$personalDirectory());
        builder.a(columnInfo.u, newObject.realmGet$originalPath());
        builder.a(columnInfo.v, Float.valueOf(newObject.realmGet$latitude()));
        builder.a(columnInfo.w, Float.valueOf(newObject.realmGet$longitude()));
        builder.a(columnInfo.x, newObject.realmGet$password());
        builder.a(columnInfo.y, Boolean.valueOf(newObject.realmGet$isCollection()));
        builder.a(columnInfo.z, Boolean.valueOf(newObject.realmGet$isHide()));
        builder.a(columnInfo.A, Boolean.valueOf(newObject.realmGet$isBackup()));
        builder.a(columnInfo.B, newObject.realmGet$createTime());
        builder.a(columnInfo.C, newObject.realmGet$type());

        // Create the underlying object and cache it.
        g0 realmObjectCopy = a(realm, builder.a());
        // Caching the proxy against the source lets later copies of the same source, through
        // b(...) or this method, return this proxy instead of a second row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Produces an unmanaged PrPhotoInfo holding every column value of realmObject, bounded by
     * maxDepth; null input or a depth beyond maxDepth yields null. The cache stores each source
     * with the depth its copy was made at. A source met again at the same or a deeper level
     * returns the existing copy, and one met at a shallower level refills that copy and lowers its
     * recorded depth. For example, cached at depth 2 and met at depth 1, the copy is refilled and
     * set to 1; met at depth 3, it is returned as is.
     */
    public static PrPhotoInfo a(PrPhotoInfo realmObject, int currentDepth, int maxDepth, Map<u, h.b.i0.n_2.a<u>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        h.b.i0.n_2.a<u> cachedObject = cache.get(realmObject);
        PrPhotoInfo unmanagedObject;
        if (cachedObject == null) {
            // The copy is a new PrPhotoInfo, not a g0 proxy, and it is cached with the current
            // depth before its fields are filled.
            unmanagedObject = new PrPhotoInfo();
            cache.put(realmObject, new h.b.i0.n_2.a<u>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (PrPhotoInfo) cachedObject.b;
            }
            unmanagedObject = (PrPhotoInfo) cachedObject.b;
            // Lowering the recorded depth makes a later visit at this same depth return the copy
            // rather than refill it again.
            cachedObject.a = currentDepth;
        }
        // Each getter on a proxy source reads the row at this moment, so the copy reflects the
        // column values at the time of the call.
        unmanagedObject.realmSet$fileId(realmObject.realmGet$fileId());
        unmanagedObject.realmSet$filePath(realmObject.realmGet$filePath());
        unmanagedObject.realmSet$fileName(realmObject.realmGet$fileName());
        unmanagedObject.realmSet$fileDes(realmObject.realmGet$fileDes());
        unmanagedObject.realmSet$fileTime(realmObject.realmGet$fileTime());
        unmanagedObject.realmSet$fileTimeStr(realmObject.realmGet$fileTimeStr());
        unmanagedObject.realmSet$year(realmObject.realmGet$year());
        unmanagedObject.realmSet$month(realmObject.realmGet$month());
        unmanagedObject.realmSet$day(realmObject.realmGet$day());
        unmanagedObject.realmSet$week(realmObject.realmGet$week());
        unmanagedObject.realmSet$location(realmObject.realmGet$location());
        unmanagedObject.realmSet$fileType(realmObject.realmGet$fileType());
        unmanagedObject.realmSet$isSecret(realmObject.realmGet$isSecret());
        unmanagedObject.realmSet$parentDirectory(realmObject.realmGet$parentDirectory());
        unmanagedObject.realmSet$personalDirectory(realmObject.realmGet$personalDirectory());
        unmanagedObject.realmSet$originalPath(realmObject.realmGet$originalPath());
        unmanagedObject.realmSet$latitude(realmObject.realmGet$latitude());
        unmanagedObject.realmSet$longitude(realmObject.realmGet$longitude());
        unmanagedObject.realmSet$password(realmObject.realmGet$password());
        unmanagedObject.realmSet$isCollection(realmObject.realmGet$isCollection());
        unmanagedObject.realmSet$isHide(realmObject.realmGet$isHide());
        unmanagedObject.realmSet$isBackup(realmObject.realmGet$isBackup());
        unmanagedObject.realmSet$createTime(realmObject.realmGet$createTime());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());

        // The same instance stored in cache, so repeated sources share one copy.
        return unmanagedObject;
    }

    /**
     * Renders every column as {name:value} pairs inside "PrPhotoInfo = proxy[...]", or returns
     * "Invalid object" when v.isValid(this) is false, without reading any column in that case.
     * Nullable strings are read twice, once for the null test and once for the value, and a null
     * prints as the text null.
     */
    @Override
    public String toString() {
        if (!v.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PrPhotoInfo = proxy[");
        stringBuilder.append("{fileId:");
        stringBuilder.append(realmGet$fileId() != null ? realmGet$fileId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filePath:");
        stringBuilder.append(realmGet$filePath() != null ? realmGet$filePath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileName:");
        stringBuilder.append(realmGet$fileName() != null ? realmGet$fileName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileDes:");
        stringBuilder.append(realmGet$fileDes() != null ? realmGet$fileDes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileTime:");
        stringBuilder.append(realmGet$fileTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileTimeStr:");
        stringBuilder.append(realmGet$fileTimeStr() != null ? realmGet$fileTimeStr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{year:");
        stringBuilder.append(realmGet$year() != null ? realmGet$year() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{month:");
        stringBuilder.append(realmGet$month() != null ? realmGet$month() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{day:");
        stringBuilder.append(realmGet$day() != null ? realmGet$day() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{week:");
        stringBuilder.append(realmGet$week() != null ? realmGet$week() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        stringBuilder.append(realmGet$location() != null ? realmGet$location() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileType:");
        stringBuilder.append(realmGet$fileType() != null ? realmGet$fileType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSecret:");
        stringBuilder.append(realmGet$isSecret());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentDirectory:");
        stringBuilder.append(realmGet$parentDirectory() != null ? realmGet$parentDirectory() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{personalDirectory:");
        stringBuilder.append(realmGet$personalDirectory() != null ? realmGet$personalDirectory() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{originalPath:");
        stringBuilder.append(realmGet$originalPath() != null ? realmGet$originalPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitude:");
        stringBuilder.append(realmGet$latitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        stringBuilder.append(realmGet$longitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{password:");
        stringBuilder.append(realmGet$password() != null ? realmGet$password() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCollection:");
        stringBuilder.append(realmGet$isCollection());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isHide:");
        stringBuilder.append(realmGet$isHide());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isBackup:");
        stringBuilder.append(realmGet$isBackup());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        // The cast to Object gives both branches of the conditional one type, so either the Long
        // or the string "null" goes through append(Object).
        stringBuilder.append(realmGet$createTime() != null ? (Object) realmGet$createTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the realm F() value, the table name from b.c().b().d() and the row index with the
     * 17 and 31 multipliers; a null name contributes 0. The index is folded into an int by XORing
     * its high and low halves, so row 5 adds 5 and row 2^32 adds 1. These are the same three
     * inputs equals compares, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = b.b().F();
        String tableName = b.c().b().d();
        long rowIndex = b.c().d();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are exactly of class g0 and share the realm F() value, the
     * table name and the row index. Distinct Java objects for the same row therefore compare
     * equal, while a plain PrPhotoInfo with identical values never equals a proxy because of the
     * getClass() test.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || g0.class != o.getClass()) return false;

        g0 aPrPhotoInfo = (g0) o;

        String path = b.b().F();
        String otherPath = aPrPhotoInfo.b.b().F();
        // A null-tolerant comparison: two null paths match, but a null and a non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b.c().b().d();
        String otherTableName = aPrPhotoInfo.b.c().b().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, after the realm and table match; equal indexes then mean the same row.
        if (b.c().d() != aPrPhotoInfo.b.c().d()) return false;

        return true;
    }
}
