/*
 * Holds fixed int arrays of resource attribute ids, each filled once by the static initializer
 * when the class is first used. The class is abstract and has only static members, so it is used
 * through its fields and cannot be instantiated directly.
 */
package app.resources;

public abstract class ResourceIds {
    /**
     * The references are final but the arrays are not: any code can overwrite an element, and
     * every reader sees the change, so the contents are meant to be treated as read-only.
     */
    public static final int[] attrsMain;
    public static final int[] attrsLayout;
    public static final int[] attrsSelector;
    public static final int[] attrsGrid;
    public static final int[] attrsAppBar;
    public static final int[] attrsSwitch;
    public static final int[] attrsToolbar;

    public static final int[] attrsCommon;
    public static final int[] attrsListItem;
    public static final int[] attrsDialog;
    public static final int[] attrsTab;
    public static final int[] attrsDrawer;
    public static final int[] attrsCard;
    public static final int[] attrsSearch;
    public static final int[] attrsScroll;
    public static final int[] attrsText;
    public static final int[] attrsView;
    public static final int[] attrsMenu;
    public static final int[] attrsIcon;
    public static final int[] attrsBorder;
    public static final int[] attrsImage;
    public static final int[] attrsButton;
    public static final int[] attrsLabel;
    public static final int[] attrsContainer;
    public static final int[] attrsPreview;
    public static final int[] attrsHeader;
    public static final int[] attrsFooter;

    static {
        // Each array lists its values in ascending order, so an added value belongs at its sorted
        // place to keep that order.
        attrsMain = new int[] { 2130903091, 2130903092, 2130903093, 2130903136, 2130903137, 2130903138, 2130903139, 2130903140,
                2130903141, 2130903143, 2130903148, 2130903149, 2130903168, 2130903187, 2130903188, 2130903189, 2130903190,
                2130903191, 2130903198, 2130903201, 2130903221, 2130903229, 2130903241, 2130903244, 2130903245, 2130903274,
                2130903277, 2130903305, 2130903314 };
        // attrsLayout, attrsSelector and attrsTab each hold a single value.
        attrsLayout = new int[] { 16842931 };
        attrsSelector = new int[] { 16843071 };
        // Values recur across arrays, e.g. 2130903091 opens both attrsMain and attrsGrid. Each
        // array holds its own entry, so changing a value in one array leaves the others as they
        // were.
        attrsGrid = new int[] { 2130903091, 2130903092, 2130903119, 2130903187, 2130903277, 2130903314 };
        attrsAppBar = new int[] { 16842994, 2130903105, 2130903106, 2130903210, 2130903211, 2130903226, 2130903264,
                2130903265 };
        attrsSwitch = new int[] { 16843033, 2130903270, 2130903303, 2130903304 };
        attrsToolbar = new int[] { 16843074, 2130903300, 2130903301, 2130903302 };
        attrsCommon = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
        attrsListItem = new int[] { 16842804, 2130903086, 2130903087, 2130903088, 2130903089, 2130903090, 2130903153,
                2130903154, 2130903155, 2130903156, 2130903158, 2130903159, 2130903160, 2130903161, 2130903169, 2130903171,
                2130903173, 2130903183, 2130903203, 2130903205, 2130903283, 2130903294 };
        attrsDialog = new int[] { 16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044,
                2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054,
                2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063,
                2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072,
                2130903075, 2130903076, 2130903077, 2130903078, 2130903079, 2130903085, 2130903097, 2130903098, 2130903099,
                2130903100, 2130903101, 2130903102, 2130903108, 2130903109, 2130903115, 2130903116, 2130903123, 2130903124,
                2130903125, 2130903126, 2130903127, 2130903128, 2130903129, 2130903130, 2130903131, 2130903133, 2130903142,
                2130903145, 2130903146, 2130903147, 2130903150, 2130903152, 2130903163, 2130903164, 2130903165, 2130903166,
                2130903167, 2130903189, 2130903197, 2130903206, 2130903207, 2130903208, 2130903209, 2130903212, 2130903213,
                2130903214, 2130903215, 2130903216, 2130903217, 2130903218, 2130903219, 2130903220, 2130903237, 2130903238,
                2130903239, 2130903240, 2130903242, 2130903249, 2130903250, 2130903251, 2130903252, 2130903256, 2130903257,
                2130903258, 2130903259, 2130903267, 2130903268, 2130903281, 2130903284, 2130903285, 2130903286, 2130903287,
                2130903288, 2130903289, 2130903290, 2130903291, 2130903292, 2130903293, 2130903315, 2130903316, 2130903317,
                2130903318, 2130903324, 2130903326, 2130903327, 2130903328, 2130903329, 2130903330, 2130903331, 2130903332,
                2130903333, 2130903334, 2130903335 };
        attrsTab = new int[] { 2130903080 };
        attrsDrawer = new int[] { 16843016, 2130903112, 2130903113, 2130903114 };
        attrsCard = new int[] { 16843015, 2130903103, 2130903110, 2130903111 };
        attrsSearch = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130903149, 2130903151, 2130903224,
                2130903262 };
        attrsScroll = new int[] { 16843436, 16843437 };
        attrsText = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
        attrsView = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130903053, 2130903073, 2130903074, 2130903082, 2130903135, 2130903192,
                2130903193, 2130903231, 2130903261, 2130903319 };
        attrsMenu = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903243, 2130903272 };
        attrsIcon = new int[] { 16843126, 16843465, 2130903232 };
        attrsBorder = new int[] { 2130903233, 2130903236 };
        attrsImage = new int[] { 16842930, 16843126, 16843131, 16843362, 2130903241 };
        attrsButton = new int[] { 16843044, 16843045, 16843074, 2130903263, 2130903269, 2130903279, 2130903280, 2130903282,
                2130903297, 2130903298, 2130903299, 2130903320, 2130903321, 2130903322 };
        attrsLabel = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130903173, 2130903183, 2130903283, 2130903294 };
        attrsContainer = new int[] { 16842927, 16843072, 2130903104, 2130903120, 2130903121, 2130903136, 2130903137,
                2130903138, 2130903139, 2130903140, 2130903141, 2130903221, 2130903222, 2130903223, 2130903225, 2130903227,
                2130903228, 2130903241, 2130903274, 2130903275, 2130903276, 2130903305, 2130903306, 2130903307, 2130903308,
                2130903309, 2130903310, 2130903311, 2130903312, 2130903313 };
        attrsPreview = new int[] { 16842752, 16842970, 2130903234, 2130903235, 2130903295 };
        attrsHeader = new int[] { 16842964, 2130903094, 2130903095 };
        attrsFooter = new int[] { 16842960, 16842994, 16842995 };
    }
}
