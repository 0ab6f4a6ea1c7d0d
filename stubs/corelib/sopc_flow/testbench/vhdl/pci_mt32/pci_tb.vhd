-- Stand-in sample of the core library: testbench top of pci_mt32, with the lines that the generation patches.
ARCHITECTURE behavior OF pci_tb IS
   SIGNAL pci_clk : std_logic := $$REPLACE_OUTPUT_CLOCK;
   SIGNAL sys_clk : std_logic := $$REPLACE_INPUT_CLOCK;
   COMPONENT trgt_tranx GENERIC (
         trgt_tranx_bar0_data     : std_logic_vector(31 downto 0) :=  x"10000000";
         trgt_tranx_bar1_data     : std_logic_vector(31 downto 0) :=  x"fffff2c0"
   ); END COMPONENT;
   COMPONENT monitor GENERIC (
        mem_hit_range       : std_logic_vector(31 downto 0) := x"000fffff";
       io_hit_range        : std_logic_vector(31 downto 0) := x"0000000f"
   ); END COMPONENT;
BEGIN
   u2 : trgt_tranx GENERIC MAP (
         trgt_tranx_bar0_data => x"10000000",
         trgt_tranx_bar1_data => x"fffff2c0"
   );
   u3 : monitor GENERIC MAP (
        mem_hit_range =>  x"000fffff",
        io_hit_range  =>  x"0000000f"
   );
END behavior;
