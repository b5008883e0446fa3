/*
 * Describes the app's database schema with the greenDAO generator and writes out the generated
 * Java sources. Nothing here runs inside the app itself. Four entities go into one Schema, and
 * Note is the only one linked to another entity, through its exerciseid column to Exercise. The
 * order in which properties are added is the order of the generated constructors' parameters,
 * which App relies on when it builds a Setting.
 */
import org.greenrobot.greendao.generator.DaoGenerator;
import org.greenrobot.greendao.generator.Entity;
import org.greenrobot.greendao.generator.Property;
import org.greenrobot.greendao.generator.Schema;

import java.io.File;

/**
 * Writes the com.norrovex.situps.dao classes (DaoMaster, DaoSession, the entities and their DAOs)
 * into the directory given as the first argument. Run at build time by generate.sh.
 */
public class SchemaGenerator {

    public static void main(String[] args) throws Exception {
        // Schema version 1; the generated DaoMaster uses it as the database version.
        Schema schema = new Schema(1, "com.norrovex.situps.dao");

        Entity exercise = schema.addEntity("Exercise");
        exercise.addIdProperty();
        exercise.addStringProperty("name");

        Entity note = schema.addEntity("Note");
        note.addIdProperty();
        // getProperty keeps the column so that the to-one link below can use it as the foreign
        // key.
        Property exerciseid = note.addLongProperty("exerciseid").getProperty();
        note.addStringProperty("title");
        note.addStringProperty("text");
        note.addDateProperty("timecreated");
        note.addDateProperty("timeupdated");
        // Gives the generated Note a getExercise() that loads the Exercise whose id equals
        // exerciseid.
        note.addToOne(exercise, exerciseid);

        Entity setting = schema.addEntity("Setting");
        setting.addIdProperty();
        setting.addIntProperty("numlaunch");
        setting.addIntProperty("startedworkouts");
        setting.addDateProperty("lastimelaunched");
        setting.addDateProperty("lastimeasked");
        setting.addBooleanProperty("hasgonetorateapp");
        setting.addBooleanProperty("dontaskagain");
        setting.addStringProperty("gender");

        Entity companyApp = schema.addEntity("CompanyApp");
        companyApp.addIdProperty();
        companyApp.addStringProperty("name");
        companyApp.addStringProperty("url");

        // args[0] is required, and without it this line throws ArrayIndexOutOfBoundsException. The
        // folder is created first so the generator has somewhere to write.
        new File(args[0]).mkdirs();
        new DaoGenerator().generateAll(schema, args[0]);
    }
}
